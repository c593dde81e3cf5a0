/*
 * Sends OTP requests for a services flow. The endpoint pair for creating and verifying is chosen
 * once from the service type. Each request method builds a JSON POST with the basic headers and
 * params appended, executes it, and keeps it in request so that cancel() can stop it. get posts to
 * the verify endpoint, while getWithMap and post go to the create endpoint.
 */
package com.lannovel.selravo.verification.manager;

import requesthelpers.ViewInflater;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.verification.ApiManager;
import com.lannovel.verification.models.resend.ResendOtpResponse;

import java.util.HashMap;
import java.util.Map;

public class ServicesMobileOTPApiManager implements ApiManager {

    public LannovelRequest request;
    public String createOtpUrl;
    public String verifyOtpUrl;

    /**
     * Only BOOK_NOW and INSTACONNECT_NOW set URLs, and any other type leaves both of them null.
     */
    public ServicesMobileOTPApiManager(ServicesHelper.ServiceMetaType type) {
        if (type == ServicesHelper.ServiceMetaType.BOOK_NOW) {
            createOtpUrl = "https://api.classifieds.example".concat("/services/v1/booknow/otp/create");
            verifyOtpUrl = "https://api.classifieds.example".concat("/services/v2/booknow/otp/verify");
        } else if (type == ServicesHelper.ServiceMetaType.INSTACONNECT_NOW) {
            createOtpUrl = "https://api.classifieds.example/services/v1/consumers";
            verifyOtpUrl = "https://api.classifieds.example/services/v1/consumers/verification/verifyOtp";
        }
    }

    @Override
    public final void get(HashMap requestParams, Class cls, Callback callback) {
        LannovelRequest.Builder lannovelRequest = new LannovelRequest.Builder();
        Request.Builder requestBuilder = lannovelRequest.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = verifyOtpUrl;
        requestBuilder.contentType = "application/json";
        lannovelRequest.appendBasicHeaders = true;
        lannovelRequest.appendBasicParams = true;
        String jsonRequest = Utils.toJson(requestParams);
        // The built request is stored in the field, so each call replaces the previous one and
        // cancel() reaches only the latest request.
        request = CommonHelpers.buildWithBody(lannovelRequest.requestBuilder, jsonRequest, new ToStringRequestBodyConverter<String>(), lannovelRequest);
        ViewInflater.execute(cls, request, callback);
    }

    @Override
    public final void getWithMap(Map requestParams, Class cls, Callback callback) {
        LannovelRequest.Builder lannovelRequest = new LannovelRequest.Builder();
        Request.Builder requestBuilder = lannovelRequest.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = createOtpUrl;
        requestBuilder.contentType = "application/json";
        lannovelRequest.appendBasicHeaders = true;
        lannovelRequest.appendBasicParams = true;
        String jsonRequest = Utils.toJson(requestParams);
        request = CommonHelpers.buildWithBody(lannovelRequest.requestBuilder, jsonRequest, new ToStringRequestBodyConverter<String>(), lannovelRequest);
        ViewInflater.execute(cls, request, callback);
    }

    @Override
    public final void post(HashMap requestParams, Class cls, Callback callback) {
        LannovelRequest.Builder lannovelRequest = new LannovelRequest.Builder();
        Request.Builder requestBuilder = lannovelRequest.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = createOtpUrl;
        requestBuilder.contentType = "application/json";
        lannovelRequest.appendBasicHeaders = true;
        lannovelRequest.appendBasicParams = true;
        String jsonRequest = Utils.toJson(requestParams);
        request = CommonHelpers.buildWithBody(lannovelRequest.requestBuilder, jsonRequest, new ToStringRequestBodyConverter<String>(), lannovelRequest);
        ViewInflater.execute(ResendOtpResponse.class, request, callback);
    }

    @Override
    public final void cancel() {
        // request stays null until a method has built one, so cancelling before any request does
        // nothing.
        if (request != null) {
            request.cancel();
        }
    }

}
