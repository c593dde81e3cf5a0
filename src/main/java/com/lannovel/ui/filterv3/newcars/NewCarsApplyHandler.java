/*
 * Handles submit on a form activity used as a filter screen. When the network check passes, it
 * walks the session's attribute list twice. The first pass builds a JSON body of selected
 * attributes. The second flattens each attribute into a Bundle entry keyed by its identifier. Both
 * are then returned through the activity result and the activity finishes. Without network it
 * shows a long toast and leaves the activity open. mActivity and mManager are public fields and
 * must be set before onSubmit is called.
 */
package com.lannovel.ui.filterv3.newcars;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewCarsApplyHandler implements SubmitHandler {

    public GenericFormActivity mActivity;

    public BaseFormSession mManager;

    @Override
    public final void onSubmit() {
        if (!Utils.isNetworkAvailable(mActivity)) {
            Toast.makeText(mActivity, mActivity.getResources().getString(2131757035), Toast.LENGTH_LONG).show();
        } else {
            // Send the selected filter attributes back as the result
            JsonObject filterObject1 = new JsonObject();
            // attributes1 is filled after it is attached to filterObject1; the same array object
            // is held, so the later adds still appear in the serialized result.
            JsonArray attributes1 = new JsonArray();
            filterObject1.add("attributes", attributes1);
            for (JsonElement attribute : mManager.formAttributes.getAttributesList()) {
                // Only attributes for which JsonHelper.hasValue is true contribute, each as the
                // object extractSelection returns.
                if (JsonHelper.hasValue(attribute.getAsJsonObject())) {
                    attributes1.add(JsonHelper.extractSelection(attribute.getAsJsonObject()));
                }
            }
            Intent filterIntent = new Intent();
            Bundle filterBundle = new Bundle();
            // Second pass over the same list. Each attribute becomes one Bundle entry keyed by its
            // identifier. A missing identifier becomes the key "", and a repeated identifier
            // overwrites the earlier entry.
            for (JsonElement filterJsonElement : mManager.formAttributes.getAttributesList()) {
                try {
                    JsonObject filterJsonObject = filterJsonElement.getAsJsonObject();
                    // get filter options for required filter
                    String filterIdentifier = JsonHelper.getString(filterJsonObject, "identifier", "");
                    List<Object> idList = new ArrayList<>();
                    // Seekbar attributes (matched ignoring case) store a HashMap of low and high
                    // strings as a Serializable, and only when both ends are non-empty. For
                    // example, low 100000 and high 500000 give {low=100000, high=500000}. The
                    // continue skips the value-list path below.
                    if ("Seekbar".equalsIgnoreCase(JsonHelper.getString(filterJsonObject, "type", ""))) {
                        HashMap<String, String> selectedEndPoints = new HashMap<String, String>();
                        JsonObject selectedEndPointsJson = JsonHelper.getJsonObject(filterJsonObject, "selectedEndPoints");
                        String selectedLowerValue = JsonHelper.getString(selectedEndPointsJson, "low", "");
                        String selectedUpperValue = JsonHelper.getString(selectedEndPointsJson, "high", "");
                        selectedEndPoints.put("low", selectedLowerValue);
                        selectedEndPoints.put("high", selectedUpperValue);
                        if (!TextUtils.isEmpty(selectedLowerValue) && !TextUtils.isEmpty(selectedUpperValue)) {
                            filterBundle.putSerializable(filterIdentifier, selectedEndPoints);
                        }
                        continue;
                    }
                    JsonArray values = JsonHelper.getJsonArray(JsonHelper.extractSelection(filterJsonObject), "values");
                    String selected = null;

                    // Joins the serverValue of each selected option with commas and no spaces, so
                    // options a, b and c give "a,b,c". When values is empty, selected stays null
                    // and a null string is stored under the identifier.
                    for (int index = 0; index < values.size(); index++) {
                        JsonObject filterOptionJsonObject = values.get(index).getAsJsonObject();
                        if (selected != null) {
                            selected += "," + JsonHelper.getString(filterOptionJsonObject, "serverValue", "");
                        } else {
                            selected = JsonHelper.getString(filterOptionJsonObject, "serverValue", "");
                        }
                    }
                    filterBundle.putString(filterIdentifier, selected);
                    idList.toString();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // filter_data carries the Bundle, and filter_result carries the JSON string shaped
            // like {"attributes":[...]}.
            filterIntent.putExtra("filter_data", filterBundle);
            filterIntent.putExtra("filter_result", new Gson().toJson(filterObject1));
            // The result must be set before finish so the caller receives it.
            mActivity.setResult(Activity.RESULT_OK, filterIntent);
            mActivity.finish();
        }
    }

    /**
     * No activity results are handled here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
