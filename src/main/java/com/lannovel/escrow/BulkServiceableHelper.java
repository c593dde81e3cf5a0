package com.lannovel.escrow;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;

import java.util.List;

/**
 * Asks whether sellers at the given pincodes deliver to the buyer's pincode. The answer's
 * "serviceable" decides; no answer counts as not serviceable.
 */
public class BulkServiceableHelper {

    public static final String SERVICEABLE_URL = "https://api.marketplace.example/store/v1/checkBulkServiceability";

    public interface ServiceableCallback {
        void onServiceable(boolean serviceable);
    }

    public static LannovelRequest checkServiceability(Context context, String pincode, List sellerPincodes,
                                                      final ServiceableCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("pincode", pincode);
        JsonArray sellers = new JsonArray();
        for (Object sellerPincode : sellerPincodes) {
            sellers.add(String.valueOf(sellerPincode));
        }
        body.add("sellerPincodes", sellers);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.setMethod(Method.POST);
        builder.setUrl(SERVICEABLE_URL);
        builder.setContentType("application/json");
        builder.setBody(body.toString(), new ToStringRequestBodyConverter<String>());
        builder.setContext(context);
        LannovelRequest request = new LannovelRequest(builder);
        request.execute(new Callback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                boolean serviceable = false;
                try {
                    JsonObject answer = JsonParser.parseString(response.body).getAsJsonObject();
                    serviceable = answer.has("serviceable") && answer.get("serviceable").getAsBoolean();
                } catch (RuntimeException e) {
                    // an unreadable answer counts as not serviceable
                }
                callback.onServiceable(serviceable);
            }

            @Override
            public void onError(NetworkException exception) {
                callback.onServiceable(false);
            }
        }, new ToStringResponseBodyConverter());
        return request;
    }
}
