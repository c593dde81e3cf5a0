/*
 * Turns the current filter selections into the activity's result. onSubmit checks the network,
 * copies each attribute that has a value into an attributes array, may add a Certified toggle
 * entry, hides the keyboard, and finishes the activity with the JSON under "filter_result".
 * BaseFilterManager.restoreSavedFilters reads the same {"attributes": [...]} shape back from a
 * "filter_bundle" extra when the screen opens again.
 */
package com.lannovel.ui.filterv2.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;

public class BaseFilterApplyHandler implements SubmitHandler
{
    public final FormSession session;
    public final JsonArray attributesArray = new JsonArray();
    public final GenericFormActivity activity;

    public BaseFilterApplyHandler(FormSession session, GenericFormActivity activity) {
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void onSubmit()
    {
        // Without a network the form stays open and nothing is returned to the caller.
        if (!Utils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.nointernet), Toast.LENGTH_LONG).show();
            return;
        }

        JsonObject jsonObject = new JsonObject();
        // Gson's JsonObject.add keeps a reference to the array, so entries appended below still
        // appear in the serialized result.
        jsonObject.add("attributes", attributesArray);

        for(JsonElement attributeObject : session.getAttributes().getAttributesList()) {
            JsonObject attribute = attributeObject.getAsJsonObject();
            // Attributes with no selection are left out, so an untouched form yields an empty
            // attributes array.
            if(JsonHelper.hasValue(attribute)) {
                JsonObject toAdd = JsonHelper.extractSelection(attribute);
                attributesArray.add(toAdd);
            }
        }

        // The Certified entry mirrors a selected toggle: one value with selected and serverValue
        // both true.
        if(activity.getIntent() != null && activity.getIntent().getBooleanExtra("isAsssuredChecked", false)) {
            JsonObject certifiedObject = new JsonObject();
            JsonArray jsonValuesArray = new JsonArray();
            JsonObject jsonObject1 = new JsonObject();
            jsonObject1.addProperty("selected", true);
            jsonObject1.addProperty("serverValue", true);
            jsonValuesArray.add(jsonObject1);
            certifiedObject.add("values", jsonValuesArray);
            certifiedObject.addProperty("type", "ToggleButton");
            certifiedObject.addProperty("identifier", "Certified");
            attributesArray.add(certifiedObject);
        }

        hideKeyboard();

        Intent intent = new Intent();
        intent.putExtra("filter_result", new Gson().toJson(jsonObject));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public final void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() is null when no view has focus; the catch absorbs that and any
            // other failure, so submitting still finishes.
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
