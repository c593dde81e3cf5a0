/*
 * Finishes the new-cars filter screen when the user applies it and returns the chosen values to
 * the calling activity. onSubmit reads the attribute list stored on the session and packs
 * attributes that have an entered value into a JSON request string. It builds a Bundle of
 * identifier-to-value entries with createRequestFilterBundle, puts both on the result intent and
 * finishes the activity with RESULT_OK. With no network it only shows a toast, and the screen
 * stays open.
 */
package com.lannovel.ui.filterv2.cars.newcars;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.ViewManager;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class NewCarsApplyHandler  implements SubmitHandler {

    private final String TAG = NewCarsApplyHandler.class.getName();
    protected FormSession mSession;
    protected AppCompatActivity activity;
    public NewCarsApplyHandler (FormSession session, AppCompatActivity activity) {
        this.mSession = session ;
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        if (!Utils.isNetworkAvailable(activity)) {
        Toast.makeText(activity , activity.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
    } else {
        // The result has the shape {"attributes": [...]}, holding the server value object of each
        // attribute for which JsonHelper.hasEnteredValue is true. When nothing was entered, an
        // empty array is still sent.
        JsonObject mRequest = new JsonObject();
        JsonArray attributes = new JsonArray();
        mRequest.add("attributes", attributes);
        for (JsonElement attribute : mSession.getAttributesResponse().getAttributesList()) {
            JsonObject attributeJson = attribute.getAsJsonObject();
            if (JsonHelper.hasEnteredValue(attributeJson)) {
                attributes.add(JsonHelper.getEnteredServerValueObject(attributeJson));
            }
        }

        Intent resultIntent = new Intent();
        String attributeCacheString = new Gson().toJson(mRequest);
        resultIntent.putExtra("filter_data", createRequestFilterBundle());
        resultIntent.putExtra("filter_result", attributeCacheString);
        // setResult must run before finish so the caller receives the "filter_data" and
        // "filter_result" extras.
        this.activity.setResult(Activity.RESULT_OK, resultIntent);
        this.activity.finish();
    }

    }


    /**
     * Ignores the given view manager; onSubmit works only from the session.
     */
    @Override
    public void setViewManager(ViewManager manager) {

    }

    /**
     * Produces one entry per attribute, keyed by its identifier. Seekbar attributes, matched on
     * type without regard to case, store a HashMap with "low" and "high" taken from
     * selectedEndPoints. Other attributes store their entered server values joined by commas:
     * values A and B give "A,B", and an attribute with no entered values stores null under its
     * key.
     */
    public Bundle createRequestFilterBundle() {
        Bundle bundle = new Bundle();
        for (JsonElement attribute : mSession.getAttributesResponse().getAttributesList()) {
            try {
                JsonObject attributeJson = attribute.getAsJsonObject();
                String key = "";
                String val = null;
                ArrayList<String> values = new ArrayList<>();
                key = JsonHelper.getStringFromJson(attributeJson, "identifier");
                if("Seekbar".equalsIgnoreCase(JsonHelper.getStringFromJson(attributeJson, "type"))){
                    HashMap<String, String> values2 = new HashMap<>();
                    JsonObject selectedEndPonts = JsonHelper.getJsonObjectFromJson(attributeJson, "selectedEndPoints");
                    String fromPrice = JsonHelper.getStringFromJson(selectedEndPonts, "low");
                    String toPrice = JsonHelper.getStringFromJson(selectedEndPonts, "high");
                    values2.put("low", fromPrice);
                    values2.put("high", toPrice);
                    bundle.putSerializable(key, values2);
                }else {
                    JsonObject enteredServerValueObject = JsonHelper.getEnteredServerValueObject(attributeJson);
                    JsonArray serverValues = JsonHelper.getArrayFromJson(enteredServerValueObject, "values");

                    for (int i = 0 ; i < serverValues.size() ; i++) {
                        JsonObject value = serverValues.get(i).getAsJsonObject();

                        if (val != null) {
                            val = val + "," + JsonHelper.getStringFromJson(value, "serverValue");
                        } else {
                            val = JsonHelper.getStringFromJson(value, "serverValue");
                        }
                    }

                    bundle.putString(key, val);
                }
                LogUtils.LOGD(TAG, "Filters : Key -> "+ key +"  Value ->"+ values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bundle;
    }
}
