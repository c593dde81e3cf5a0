/*
 * IntentService that sends one network request per intent and reports the result by broadcast. The
 * "method" extra picks the request: "isValidToken" and "sendAuthToken" become a PUT or POST of a
 * JSON body to a fixed endpoint. The body holds the last known location and an optional authCode.
 * A Google revoke URL is fetched with GET instead. This class is itself the Callback, so onSuccess
 * or onError runs once the request completes, and onSuccess rebuilds the broadcast from the extras
 * of requestIntent.
 */
package com.lannovel.google.now;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.models.KeyValue;
import com.lannovel.utils.LocationUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one Google Now token request per intent. It reports the outcome as a
 * "com.lannovel.google.now.BROADCAST" broadcast limited to this app's package.
 */
public class GAuthCodeChecker extends IntentService implements Callback {

    public Intent requestIntent;

    public GAuthCodeChecker() {
        super("GAuthCodeChecker");
        // With redelivery on, an intent whose handling was cut short by process death is delivered
        // again, so the same request can be sent twice.
        setIntentRedelivery(true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent == null) {
            return;
        }

        if (LannovelApplication.context == null) {
            return;
        }

        // Stored before the request runs because onSuccess reads the broadcast extras from it; the
        // field holds only the most recent intent.
        this.requestIntent = intent;

        Bundle bundle = null;
        String method = intent.getStringExtra("method");

        if (method == null) {
            return;
        }

        bundle = intent.getExtras();
        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();

        // A method that contains the revoke URL prefix is used as the request URL itself; any
        // other string goes to the token endpoint.
        if (!method.contains("https://accounts.google.com/o/oauth2/revoke")) {

            Location location = LocationUtils.getBestLastLocation(getApplicationContext());

            JsonObject jsonObject = new JsonObject();
            // Without a location the body omits latitude and longitude; coordinates are sent as
            // strings, e.g. "12.97" rather than a JSON number.
            if (location != null) {
                jsonObject.add("latitude", new JsonPrimitive(String.valueOf(location.getLatitude())));
                jsonObject.add("longitude", new JsonPrimitive(String.valueOf(location.getLongitude())));
            }
            if (bundle != null && bundle.containsKey("authCode")) {
                String authCode = bundle.getString("authCode");
                if (!TextUtils.isEmpty(authCode)) {
                    jsonObject.add("authCode", new JsonPrimitive(authCode));
                }
            }

            // Only these two names map to an HTTP method; any other string leaves methodType null.
            Method methodType = null;
            if (method.equalsIgnoreCase("isValidToken")) {
                methodType = Method.PUT;
            } else if (method.equalsIgnoreCase("sendAuthToken")) {
                methodType = Method.POST;
            }

            requestBuilder.request.url = "https://api.marketplace.example/mqdp/v1/google/nowCardDetails";
            requestBuilder.request.method = methodType;
            requestBuilder.addApiHeaders = true;
            requestBuilder.addApiParams = true;

            requestBuilder.request.contentType = "application/json";
            CommonHelpers.buildWithBody(requestBuilder.request, jsonObject.toString(), new ToStringRequestBodyConverter<String>(), requestBuilder).execute(this, new ToStringResponseBodyConverter());

        } else {
            // Revoke the token
            requestBuilder.request.url = method;
            requestBuilder.request.method = Method.GET;
            (new LannovelRequest(requestBuilder)).execute(this, new ToStringResponseBodyConverter());
        }
    }

    @Override
    public void onSuccess(final Response response) {
        // Success and error use the same broadcast action; receivers tell them apart by
        // statusCode, which is 0 here and 2 in onError.
        Intent intent = new Intent("com.lannovel.google.now.BROADCAST");
        Bundle bundle = requestIntent.getExtras();

        HashMap<String, String> params = new HashMap<String, String>();

        if (bundle != null) {
            // Copying the request extras back lets the receiver see the original "method" and
            // "user" values alongside the result.
            intent.putExtras(bundle);

            HashMap<String, String> requestParams = (HashMap<String, String>) bundle.getSerializable("params");
            if (requestParams != null) {
                params.putAll(requestParams);
            }
        }
        GoogleNowResponseModel responseModel = parseText(response.body.toString());

        // When parsing yields no model (empty body or non-JSON text), the raw body is sent;
        // otherwise only the parsed status is sent, e.g. "valid" or "invalid".
        if (responseModel == null) {
            intent.putExtra("responseText", response.body.toString());
        } else {
            intent.putExtra("responseText", responseModel.status);
        }
        intent.putExtra("statusCode", 0);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onError(final NetworkException exception) {
        // Records the failure persistently under "google_now_validity_failed" before broadcasting.
        // Unlike onSuccess, it copies no request extras, so this broadcast has no "method" or
        // "user".
        KeyValue.insertKeyValue(getApplicationContext(), "google_now_validity_failed", "true");
        Intent intent = new Intent("com.lannovel.google.now.BROADCAST");
        intent.putExtra("statusCode", 2);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Returns null for a null or empty string and when the text is not JSON at all. For
     * {"GoogleNowApplicationResponse":{"GoogleNowApplication":{"status":"valid"}}} it returns
     * status "valid". If either nested object is missing, the model already exists and comes back
     * with status null, and a missing status key yields "".
     */
    private GoogleNowResponseModel parseText(String responseString) {

        GoogleNowResponseModel response = null;
        if (responseString == null || responseString.equals("")) {
            return null;
        }

        JSONObject json;
        try {
            json = new JSONObject(responseString);
            response = new GoogleNowResponseModel();

            JSONObject jsonGoogleNowResponse = json.getJSONObject("GoogleNowApplicationResponse");
            JSONObject jsonApplication = jsonGoogleNowResponse.getJSONObject("GoogleNowApplication");
            response.status = jsonApplication.optString("status");

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return response;
    }
}
