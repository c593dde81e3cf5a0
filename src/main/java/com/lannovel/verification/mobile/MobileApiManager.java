/*
 * Sends the three OTP requests: generate, resend and verify. Each method adds an otpClientId read
 * through KeyValue to the caller's map and turns the map into a JSON string. It then builds a POST
 * with headers and params enabled, keeps it in request, and hands it to ViewInflater.execute,
 * which delivers the parsed reply to the callback. Only the most recent request is kept, so cancel
 * reaches that one alone.
 */
package com.lannovel.verification.mobile;

import requests.ViewInflater;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.Utils;
import com.lannovel.verification.ApiManager;
import com.lannovel.verification.models.resend.ResendOtpResponse;

import java.util.HashMap;
import java.util.Map;

public class MobileApiManager implements ApiManager
{
    /**
     * Last request built by any of the three methods; each new call replaces it.
     */
    public LannovelRequest request;

    @Override
    public void getWithMap(Map map, Class responseClass, Callback callback) {
        // This changes the caller's map in place, and the same map then becomes the request body.
        map.put("otpClientId", KeyValue.getValue(LannovelApplication.context, "otp_id_mobverify"));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        // Generate endpoint; the reply is parsed as the given responseClass.
        String url = "https://api.classifieds.example/otp/generate";
        requestBuilder.url = url;
        requestBuilder.contentType = "application/json";
        builder.addHeaders = true;
        builder.addParams = true;
        // The whole map, including the added client id, becomes one JSON string.
        String requestContent = Utils.toJsonString(map);
        ToStringRequestBodyConverter requestBodyConverter = new ToStringRequestBodyConverter();
        request = CommonHelpers.buildWithBody(builder.requestBuilder, requestContent, requestBodyConverter, builder);
        ViewInflater.execute(responseClass, request, callback);
    }

    @Override
    public final void post(HashMap map, Class responseClass, Callback callback) {
        // Resend request; responseClass is not used here, and the reply is always parsed as
        // ResendOtpResponse.
        map.put("otpClientId", KeyValue.getValue(LannovelApplication.context, "otp_id_mobverify"));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        String url = "https://api.classifieds.example/otp/resend";
        requestBuilder.url = url;
        requestBuilder.contentType = "application/json";
        builder.addHeaders = true;
        builder.addParams = true;
        String requestContent = Utils.toJsonString(map);
        ToStringRequestBodyConverter requestBodyConverter = new ToStringRequestBodyConverter();
        request = CommonHelpers.buildWithBody(builder.requestBuilder, requestContent, requestBodyConverter, builder);
        ViewInflater.execute(ResendOtpResponse.class, request, callback);
    }

    @Override
    public final void cancel() {
        // A local copy, so the null check and the cancel see the same reference.
        LannovelRequest request = this.request;
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void get(HashMap parameters, Class responseClass, Callback callback) {
        // Despite the method name this is a POST to the verify endpoint. Callers put otpId and otp
        // in parameters, and the reply is parsed as responseClass.
        parameters.put("otpClientId", KeyValue.getValue(LannovelApplication.context, "otp_id_mobverify"));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        String url = "https://api.classifieds.example/otp/verify";
        requestBuilder.url = url;
        requestBuilder.contentType = "application/json";
        builder.addHeaders = true;
        builder.addParams = true;
        String requestContent = Utils.toJsonString(parameters);
        ToStringRequestBodyConverter requestBodyConverter = new ToStringRequestBodyConverter();
        request = CommonHelpers.buildWithBody(builder.requestBuilder, requestContent, requestBodyConverter, builder);
        ViewInflater.execute(responseClass, request, callback);
    }
}
