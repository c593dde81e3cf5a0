package com.lannovel.ui.postadv2.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

/**
 * The rooms-and-area field of the post-ad form (type RadioSelectWithInputNumberAndUnitSelection):
 * its title and a summary of the choice; a tap opens the unit dialog, whose Done writes the rooms,
 * unit id, area and unit into the attribute's subattributes and tells the form's session.
 */
public class UnitSelectionFragment extends Fragment {

    public JsonObject attribute;
    public BaseFormSession session;
    public TextView summaryView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unit_selection_field, container, false);
        ((TextView) view.findViewById(R.id.unit_selection_title)).setText(JsonHelper.getString(attribute, "title", ""));
        summaryView = view.findViewById(R.id.unit_selection_summary);
        view.setOnClickListener(new UnitSelectionClickListener(this));
        return view;
    }

    /** The attribute of the list whose identifier is identifier, or null. */
    public static JsonObject findAttribute(String identifier, JsonArray attributes) {
        if (attributes == null) {
            return null;
        }
        for (JsonElement element : attributes) {
            if (element.isJsonObject() && identifier.equals(JsonHelper.getString(element.getAsJsonObject(), "identifier", ""))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Clears attribute's value, and tells the session. */
    public void clearValue(JsonObject attribute) {
        JsonHelper.clearValue(attribute);
        session.notifyAttributeChanged(0, attribute, JsonHelper.getString(attribute, "identifier", ""));
    }

    /** Sets attribute's value, and tells the session. */
    public void setValue(JsonObject attribute, String value) {
        JsonHelper.setValue(attribute, value);
        session.notifyAttributeChanged(0, attribute, JsonHelper.getString(attribute, "identifier", ""));
    }
}
