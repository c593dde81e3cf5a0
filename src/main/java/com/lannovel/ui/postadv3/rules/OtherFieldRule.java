/*
 * Shows a free-text "Other" input below a choice field when a selected option's serverValue is
 * "other" or "others", ignoring case. evaluate applies this once and registers an
 * AttributeMappingListener on the session, and clear removes it. The public session field is not
 * set in this class, so it must be assigned before evaluate or clear is called.
 */
package com.lannovel.ui.postadv3.rules;

import helpers.ViewInflater;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import listeners.AttributeMappingListener;

import java.util.ArrayList;

public class OtherFieldRule implements Rule
{
    public BaseFormSession session;
    public AttributeMappingListener listener;

    /**
     * Does nothing unless view is a View. The layout is hidden first and shown only if a selected
     * other option is found, so deselecting it hides the input on the next call.
     */
    public static void showOtherField(JsonObject attributeJson, Object view)
    {
        if (view instanceof View)
        {
            View parent = ((View) view).findViewById(R.id.other_input_layout);
            parent.setVisibility(View.GONE);
            TextView errorMsg = parent.findViewById(R.id.title);
            // For example, a title of "Skills" gives the label "Other Skills", and a missing title
            // gives "Other ".
            errorMsg.setText("Other " + JsonHelper.getString(attributeJson, "title", ""));
            errorMsg.setTextColor(Color.parseColor("#FFFFFFFF"));
            errorMsg.setVisibility(View.VISIBLE);
            JsonArray values = JsonHelper.getJsonArray(attributeJson, "values");
            for (int index = 0; index < values.size(); index++) {
                String serverValue = ViewInflater.getStringAt(values, index, "serverValue", "");
                boolean selected = com.google.android.gms.measurement.internal.CommonHelpers.booleanAt(values, index, "selected", false);
                if ((serverValue.equalsIgnoreCase("others") ||
                        serverValue.equalsIgnoreCase("other")) &&
                        selected)
                {
                    parent.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Returns the first attribute that has "extras", a value, a "values" array and a selected
     * other/others option, or null if none matches or the list is empty. Each element must be a
     * JSON object, or getAsJsonObject throws.
     */
    public static JsonObject findOtherOption(ArrayList<JsonElement> attrs)
    {
        for (JsonElement attr : attrs) {
            JsonObject otherObject = attr.getAsJsonObject();
            if (otherObject.has("extras") &&
                    JsonHelper.hasValue(otherObject) &&
                    otherObject.get("values") != null &&
                    otherObject.get("values") instanceof JsonArray)
            {
                JsonArray values = JsonHelper.getJsonArray(otherObject, "values");
                for (int index = 0; index < values.size(); index++) {
                    String serverValue = ViewInflater.getStringAt(values, index, "serverValue", "");
                    boolean selected = com.google.android.gms.measurement.internal.CommonHelpers.booleanAt(values, index, "selected", false);
                    if ((serverValue.equalsIgnoreCase("others") ||
                            serverValue.equalsIgnoreCase("other")) &&
                            selected)
                    {
                        return otherObject;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final Rule evaluate(JsonObject attributeJson, Object view)
    {
        showOtherField(attributeJson, view);
        listener = new AttributeMappingListener(this, attributeJson, view, 9);
        session.addPropertyChangeListener(listener);
        return this;
    }

    @Override
    public final void clear() {
        session.removePropertyChangeListener(listener);
    }
}
