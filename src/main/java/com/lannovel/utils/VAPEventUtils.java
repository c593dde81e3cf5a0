/*
 * Reports ad-view-page events, such as a call tap, to a tracking endpoint as a JSON POST.
 * trackCallEvent builds a "call" event and passes the ad id to sendVapEvent. sendVapEvent adds the
 * current user's contact fields and sends the request with default headers, auth and default
 * params.
 */
package com.lannovel.utils;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.VAPEventModel;
import com.lannovel.old.utils.UserUtils;

public class VAPEventUtils {

    public static void trackCallEvent(GetAdModel.GetAd ad, String source) {
        VAPEventModel model = new VAPEventModel("call", source);
        // The ad id must be numeric text; anything else throws NumberFormatException from
        // Long.parseLong before any request is built.
        sendVapEvent(model, Long.parseLong(ad.getId()));
    }

    /*
    Sends a VAP event to the tracking API.
     */
    public static void sendVapEvent(VAPEventModel model, long adId) {
        JsonObject object = new JsonObject();
        object.addProperty("adId", adId);
        object.addProperty("dmail", UserUtils.getDmail());
        object.addProperty("email", UserUtils.getEmail());
        object.addProperty("mobile", UserUtils.getMobile());
        // userId is added only for a logged-in user, while the dmail, email and mobile fields are
        // always added.
        if (AuthenticationManager.INSTANCE.isLoggedIn()) {
            object.addProperty("userId", UserUtils.getUserId());
        }
        object.addProperty("source", model.getSource());
        // from is left out when it is null or empty.
        if (!TextUtils.isEmpty(model.getFrom()))
            object.addProperty("from", model.getFrom());
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.url = "https://api.classifieds.example/mqdp/v1/trackVAPEvent";
        requestBuilder.method = Method.POST;
        builder.includeDefaultHeaders = true;
        builder.includeAuth = true;
        builder.includeDefaultParams = true;
        requestBuilder.contentType = "application/json";
        requestBuilder.setBody(object, new ToStringRequestBodyConverter<>());
        LannovelRequest request = new LannovelRequest(builder);
        request.execute();
    }
}
