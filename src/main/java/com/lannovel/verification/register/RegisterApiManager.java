/*
 * Makes the OTP request of MobileLoginApiManager register a user. params becomes the JSON body of
 * a POST to the user endpoint, with the basic-headers and basic-params flags switched on. The
 * finished LannovelRequest goes to ViewInflater.execute together with RegisterResponse.class and
 * the caller's callback.
 */
package com.lannovel.verification.register;

import requests.ViewInflater;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.authentication.model.RegisterResponse;
import com.lannovel.verification.mobilelogin.MobileLoginApiManager;

import java.util.Map;

public class RegisterApiManager extends MobileLoginApiManager
{
    @Override
    public final void requestOtp(final Map params, final Class type, final Callback callback)
    {
        // Method, url, content type and body are set on the builder's requestBuilder before the
        // request is built from it below, so they must all be in place first.
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.classifieds.example/mqdp/v1/user";
        requestBuilder.contentType = "application/json";
        // The map is turned into the body by a Gson converter, which fits the JSON content type
        // set above.
        builder.requestBuilder.setBody(params, new GsonRequestBodyConverter());
        builder.addBasicHeaders = true;
        builder.addBasicParams = true;
        ViewInflater.execute(RegisterResponse.class, new LannovelRequest(builder), callback);
    }
}
