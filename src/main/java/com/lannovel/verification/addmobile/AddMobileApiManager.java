/*
 * Builds and sends the POST requests for the mobile add and verify flows, storing each built
 * request in the inherited request field before executing it. get always sends a JSON body with a
 * fixed client header. getWithMap picks its endpoint, content type and body format from the map's
 * "method" entry. Replies are read as plain text when the caller passes String.class; otherwise
 * they are mapped to the given model type through ViewInflater.
 */
package com.lannovel.verification.addmobile;

import helpers.ViewInflater;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.network.LannovelMultiPartHelper;
import com.lannovel.old.utils.Utils;
import com.lannovel.verification.mobile.MobileApiManager;

import java.util.HashMap;
import java.util.Map;

public class AddMobileApiManager extends MobileApiManager {

    /**
     * Posts the whole param map as a JSON string to one fixed endpoint, with session headers,
     * basic params and basic headers all switched on. Unlike getWithMap, it has no String branch
     * and always maps the result through ViewInflater.executeWithModel.
     */
    @Override
    public final void get(HashMap param, Class type, Callback callback) {

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.listings.example/platform/v1/verifyClaimedUserMobile";
        requestBuilder.contentType = "application/json";
        final Map<String, String> headers = new HashMap<>();
        headers.put("X-Lannovel-Client", "AndroidApp");
        builder.addHeaders(headers);
        builder.appendSessionHeaders = true;
        builder.appendBasicParams = true;
        builder.appendBasicHeaders = true;
        request = CommonHelpers.buildWithBody(builder.requestBuilder, Utils.toJsonString(param), new ToStringRequestBodyConverter(), builder);
        ViewInflater.executeWithModel(type, request, callback);
    }

    @Override
    public void getWithMap(final Map queryVsValueHashMap,
                           final Class type, Callback callback) {
        String url;
        String contentType;
        boolean is_verify_with_header;
        // The map must hold a "method" key, otherwise get returns null and equals throws. For
        // "addMobile" the key is removed so it is not sent in the JSON body; any other method
        // value stays in the map that is handed to the multipart helper.
        if(queryVsValueHashMap.get("method").equals("addMobile")){
            is_verify_with_header = true;
            queryVsValueHashMap.remove("method");
            url = "https://api.listings.example/mqdp/v1/addMobileNo";
            contentType="application/json";

        }else{
            is_verify_with_header = false;
            // Only the exact lowercase "verifymobile" adds the method query to the URL; any other
            // value posts to the bare api path.
            if(queryVsValueHashMap.get("method").equals("verifymobile"))
                url = "https://api.listings.example/api?method=verifymobile";
            else
                url = "https://api.listings.example/api";
            contentType="multipart/form-data;boundary=s2retfgsGSRFsERFGHfgdfgw734yhFHW567TYHSrf4yarg";

        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = url;
        requestBuilder.contentType = contentType;
        builder.appendBasicParams = true;
        builder.appendBasicHeaders = true;
        // Every route other than addMobile is sent as a multipart body. addMobile gets the map as a
        // JSON string.
        if(!is_verify_with_header)
            builder.setMultipartBody(LannovelMultiPartHelper.fromMap(queryVsValueHashMap).build());
        else
            builder.setBody(Utils.toJsonString(queryVsValueHashMap), new ToStringRequestBodyConverter());
        // Session headers are added only on the multipart routes; the JSON addMobile request is
        // built without them.
        if(!is_verify_with_header){
            builder.appendSessionHeaders=true;
        }
        request = new LannovelRequest(builder);

        // A String type reads the raw body with ToStringResponseBodyConverter, and
        // AddMobileVerification.onSuccess relies on that to tell reply kinds apart by their text.
        if(type == String.class)
            request.execute(callback, new ToStringResponseBodyConverter());
        else
            ViewInflater.executeWithModel(type, request, callback);
    }
}
