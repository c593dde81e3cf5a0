/*
 * Registers the device's email with the backend. It first stores the address in shared preferences
 * under "device_prefs"/"device_email", then sends it as the JSON body {"email": ...} in a POST
 * request that carries basic headers and params. The outcome goes to a CampaignCallback.
 */
package com.lannovel.api;

import callbacks.CampaignCallback;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.SharedPreferenceManager;

public class DeviceEmailMappingApi {

    public static void registerDeviceEmail(String deviceEmail)  {
        CampaignCallback callback = new CampaignCallback(9);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("email", deviceEmail);
        // The preference is written before the request is built, so the address is kept locally
        // even if the network call fails.
        SharedPreferenceManager.putString(LannovelApplication.context, "device_prefs","device_email", deviceEmail);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.contentType = "application/json";
        builder.appendBasicHeaders = true;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.marketplace.example/mqdp/v1/deviceEmailMapping";
        builder.appendBasicParams = true;
        // The Gson converter serializes the JsonObject to match the "application/json" content
        // type set above.
        builder.requestBuilder.setBody(jsonObject, new GsonRequestBodyConverter<>());
        // The response body is read as a plain string and passed to the callback.
        new LannovelRequest(builder).execute(callback, new ToStringResponseBodyConverter());
    }

}
