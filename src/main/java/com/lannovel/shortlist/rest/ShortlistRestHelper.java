package com.lannovel.shortlist.rest;

import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.old.models.ShortlistAdModel;

/**
 * Keeps the user's shortlist on the server in step with the local one: add, remove, and replace
 * (remove one ad and add another). All requests carry REQUEST_TAG, so a screen can cancel them.
 */
public final class ShortlistRestHelper {

    public static final String REQUEST_TAG = "shortlist_rest_request";
    public static final String SHORTLIST_URL = "https://api.classifieds.example/mqdp/v1/shortlist";

    private ShortlistRestHelper() {
    }

    public static void add(ShortlistAdModel ad, GenericCallback listener) {
        send(Method.POST, body("add", ad._id, null), listener);
    }

    public static void remove(ShortlistAdModel ad, GenericCallback listener) {
        send(Method.POST, body("remove", ad._id, null), listener);
    }

    public static void replace(ShortlistAdModel ad, String replacedAdId, GenericCallback listener) {
        send(Method.POST, body("replace", ad._id, replacedAdId), listener);
    }

    public static JsonObject body(String action, long adId, String replacedAdId) {
        JsonObject body = new JsonObject();
        body.addProperty("action", action);
        body.addProperty("adId", String.valueOf(adId));
        if (replacedAdId != null) {
            body.addProperty("replaceAdId", replacedAdId);
        }
        return body;
    }

    @SuppressWarnings("unchecked")
    private static void send(Method method, JsonObject body, final GenericCallback listener) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = method;
        builder.requestBuilder.url = SHORTLIST_URL;
        builder.requestBuilder.contentType = "application/json";
        builder.requestBuilder.setBody(body, new GsonRequestBodyConverter<>());
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.tag = REQUEST_TAG;
        new LannovelRequest(builder).execute(new Callback<JsonObject>() {
            @Override
            public void onSuccess(Response<JsonObject> response) {
                if (listener != null) {
                    listener.onSuccess(response.body);
                }
            }

            @Override
            public void onError(NetworkException exception) {
                if (listener != null) {
                    listener.onError(exception);
                }
            }
        }, new GsonResponseBodyConverter<>(JsonObject.class));
    }
}
