/*
 * Applies the ads-near-you filter form. On submit it gathers the selection of each attribute that
 * has a value into a JSON object of the form {"attributes": [...]} and hides the keyboard. It then
 * returns that JSON as the "filter_result" string extra with RESULT_OK and finishes the activity.
 * Both activity and session must be set before onSubmit runs.
 */
package com.lannovel.ui.filterv3.adsnearyou;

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
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class AdsNearYouFilterApplyHandler implements SubmitHandler {

    public GenericFormActivity activity;
    public BaseFormSession session;

    /**
     * Results from other activities are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSubmit() {
        final GenericFormActivity activity = this.activity;
        // When offline, the user only sees a toast; the form stays open and nothing is returned.
        if (!Utils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.postad_check_internet), Toast.LENGTH_LONG).show();
            return;

        }
        // Create json data
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        // The array is attached before it is filled, and the later adds still appear in the object
        // because the object holds this same array instance.
        jsonObject.add("attributes", jsonArray);


        FormAttributes formAttributes = session.formAttributes;
        JsonArray attributeList = formAttributes.getAttributesList();

        for (JsonElement attributeObj : attributeList) {

            JsonObject object = attributeObj.getAsJsonObject();

            // Attributes without a value are left out, so an untouched form returns
            // {"attributes":[]}.
            if (JsonHelper.hasValue(object)) {
                jsonArray.add(JsonHelper.extractSelection(object));
            }

        }

        // Any failure here is only logged, for example when there is no focused view and
        // getCurrentFocus returns null, so the result is still delivered.
        try {
            // Hide Keyboard
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }


        /* Return the selected filters to the calling activity. */
        Intent intent = new Intent();
        // The filter JSON travels as a serialized string and not as a parcelable object.
        intent.putExtra("filter_result", new Gson().toJson(jsonObject));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();


    }

}
