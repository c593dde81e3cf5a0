/*
 * Sends the quick filter bar's selection straight to the search screen instead of finishing an
 * activity. It gathers the selection of each attribute that has a value, except the one identified
 * as "radius", into {"attributes": [...]}. That JSON is passed as the "filter_result" extra to
 * SearchAndBrowseActivity.onFilterResult. activity must be a SearchAndBrowseActivity, and session
 * must be set.
 */
package com.lannovel.ui.filterv3.adsnearyou.quickfilter;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class QuickFilterSubmitHandler implements SubmitHandler {

    public BaseFormSession session;
    public AppCompatActivity activity;

    /**
     * Results from other activities are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSubmit() {
        final AppCompatActivity activity = this.activity;
        // When offline, a toast is shown and no filter is applied.
        if (!Utils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.postad_check_internet), Toast.LENGTH_LONG).show();
            return;

        }
        // Create json data
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        jsonObject.add("attributes", jsonArray);

        FormAttributes formAttributes = session.formAttributes;
        JsonArray attributeList = formAttributes.getAttributesList();


        for (JsonElement attributeObj : attributeList) {

            JsonObject object = attributeObj.getAsJsonObject();
            String identifier = JsonHelper.getString(object, "identifier", "");
            // Radius is left out even when it has a value. An attribute with no identifier reads
            // as "" and is kept if it has a value.
            if (!identifier.equals("radius") && JsonHelper.hasValue(object)) {
                jsonArray.add(JsonHelper.extractSelection(object));
            }
        }

        /* Pass the selected filters to the search activity. */
        Intent intent = new Intent();
        // The intent is handed over by a direct call, so the search screen updates while the
        // current screen stays open.
        intent.putExtra("filter_result", new Gson().toJson(jsonObject));
        ((SearchAndBrowseActivity)activity).onFilterResult(intent);


    }

}
