/*
 * Sends the delete request for the session's ad. onSubmit checks connectivity, records the chosen
 * reason, runs the validator, shows a non-cancelable progress dialog and posts a JSON body built
 * from the session's reason attributes. The plain-text response goes to a FeedbackCallback built
 * with this handler. The session, validator and analytics handler are the ones the provider shares
 * with the form manager, and activity results are ignored.
 */
package com.lannovel.ui.deleteAd.base;

import submitcallbacks.FeedbackCallback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.homes.Utils;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

public class BaseDeleteAdSubmitHandler implements SubmitHandler {
    public BaseFormSession session;
    public GenericFormActivity activity;
    public BaseValidator validator;
    public BaseAnalyticsHandler analyticsHandler;

    /**
     * Created on the first submit that passes validation and reused afterwards; it stays null
     * while activity is null.
     */
    public ProgressDialog progressDialog;

    static {
        LogUtils.getTag("BaseDeleteAdSubmitHandler");
    }

    @Override public final void onActivityResult(int i, int i1, Intent intent) {
    }

    @Override public final void onSubmit() {
        // When offline, only a toast is shown: nothing is tracked, validated or sent.
        if (!Utils.isNetworkConnected(LannovelApplication.context)) {
            LannovelApplication context = LannovelApplication.instance;
            CommonHelpers.showToast(context, R.string.no_network, context, 0);
            return;
        }

        // The reason is read from the analytics handler's session, which the provider sets to this
        // same session. The "_" + reason event is sent before validation, so it is recorded even
        // for an invalid form.
        String deleteReason = JsonHelper.getFirstValueFromSession(
                analyticsHandler.session, "deleteReason");
        if (!TextUtils.isEmpty(deleteReason)) {
            GATracker.trackEvent("classifieds", "classifieds_delete", "_" + deleteReason);
        }
        if (!validator.isValid()) {
            return;
        }
        if (activity != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(activity.getString(R.string.plz_wait));
            }
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        // Prepare request data from session
        HashMap<String, String> body = new HashMap<>();
        body.put("adId", session.adId);

        String deleteReasonValue = null;
        // Takes the display value of the first attribute whose "identifier" equals "deleteReason",
        // ignoring case. With no match the key is still put, with a null value. Each element must
        // be a JSON object with an identifier.
        for (JsonElement element : session.attributes.getAttributesList()) {
            JsonElement adDeleteReason = element.getAsJsonObject().get("identifier");
            if (adDeleteReason.getAsString().equalsIgnoreCase("deleteReason")) {
                deleteReasonValue = JsonHelper.getDisplayValue(element.getAsJsonObject());
                break;
            }
        }
        body.put("deleteReason", deleteReasonValue);

        boolean hasDeleteItems = false;
        JsonArray descriptiveReasonArray = new JsonArray();
        // Every attribute contributes one extracted selection, in list order; with two attributes
        // the array has two entries and is sent as its JSON text.
        for (JsonElement element : session.attributes.getAttributesList()) {
            descriptiveReasonArray.add(JsonHelper.extractSelection(
                    element.getAsJsonObject()));
            hasDeleteItems = true;
        }
        String descriptiveReason = null;
        if (hasDeleteItems) descriptiveReason = descriptiveReasonArray.toString();
        // An empty attribute list leaves the string null, so the key is left out of the body.
        if (!TextUtils.isEmpty(descriptiveReason)) {
            body.put("descriptiveDeleteReason", descriptiveReason);
        }

        // Build request
        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        requestBuilder.builder.method = Method.POST;
        requestBuilder.builder.url = "https://api.classifieds.example/mqdp/v1/ad/delete";
        // The map is serialized to JSON by the Gson converter, which matches the content type set
        // next.
        requestBuilder.builder.setBody(body, new GsonRequestBodyConverter<>());
        requestBuilder.builder.contentType = "application/json";
        requestBuilder.addAuthHeaders = true;
        requestBuilder.addDefaultHeaders = true;
        FeedbackCallback callback = new FeedbackCallback(this, 20);

        new LannovelRequest(requestBuilder).execute(callback, new ToStringResponseBodyConverter());
    }
}
