package com.lannovel.verification.mobilelogin;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;

import java.util.HashMap;
import java.util.Map;

import requests.ViewInflater;

/**
 * Calls of the login by OTP: requestOtp asks the login API to send an OTP to the number, verifyOtp
 * logs in with the OTP received.
 */
public class MobileLoginApiManager {

    public static final String LOGIN_URL = "https://api.marketplace.example/mqdp/v2/login";

    public LannovelRequest request;

    static String deviceUid() {
        try {
            return FirebaseInstanceId.getInstance().getId();
        } catch (RuntimeException e) {
            // Firebase is not set up
            return "";
        }
    }

    private void post(String url, Map params, Class type, Callback callback) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = url;
        requestBuilder.contentType = "application/json";
        requestBuilder.setBody(params, new GsonRequestBodyConverter());
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        request = new LannovelRequest(builder);
        ViewInflater.execute(type, request, callback);
    }

    /**
     * Asks for an OTP for params' "userId" (the mobile number).
     */
    public void requestOtp(Map params, Class type, Callback callback) {
        Map<String, Object> body = new HashMap<>(params);
        body.put("otpRequest", "true");
        body.put("deviceUId", deviceUid());
        post(LOGIN_URL, body, type, callback);
    }

    /**
     * Logs in with params' "userId", "otp", "otpId" and "clientId".
     */
    public void verifyOtp(Map params, Class type, Callback callback) {
        Map<String, Object> body = new HashMap<>(params);
        body.put("otpRequest", "false");
        body.put("deviceUId", deviceUid());
        post(LOGIN_URL, body, type, callback);
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }
}
