/*
 * Drives the registration verification screen on top of MobileLoginVerification. init reads the
 * email and requestParams from the Bundle, records the analytics screen and puts a
 * RegisterApiManager in place of the parent's manager. regenerateOtp then sends the stored
 * requestParams to the user endpoint again. onSuccess keeps otpId and clientId from a
 * RegisterResponse, sends a response with no user data to onError, and hands a NewLoginResponse to
 * the parent. onError shows the first server error parsed from the JSON body and otherwise falls
 * back to the parent's handling.
 */
package com.lannovel.verification.register;

import callbacks.AuthCallbackHandler;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import builders.BundleBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.authentication.model.RegisterResponse;
import com.lannovel.models.authentication.NewLoginResponse;
import com.lannovel.old.utils.GATracker;
import com.lannovel.verification.VerificationCallback;
import com.lannovel.verification.mobilelogin.MobileLoginVerification;

import java.util.HashMap;
import java.util.Map;

public class RegisterVerification extends MobileLoginVerification
{
    /**
     * Set in init from the "requestParams" extra; regenerateOtp sends it again unchanged as the
     * registration body.
     */
    public Map requestParams;
    /**
     * Null or empty means mobile-only verification; init checks this to choose the screen name and
     * whether the email is shown.
     */
    public String email;

    @Override
    public final void resendVerificationMail()
    {
        // The body holds the email captured in init under "userEmail"; if init found no email, the
        // value is null.
        HashMap map = BundleBuilder.mapOf("userEmail", email);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.contentType = "application/json";
        builder.requestBuilder.setBody(map, new GsonRequestBodyConverter());
        builder.requestBuilder.url = "https://api.classifieds.example/mqdp/v1/resendVerificationMail";
        builder.addBasicHeaders = true;
        builder.addBasicParams = true;
        // The response body is read as a String, and the AuthCallbackHandler built around this
        // object receives the outcome.
        new LannovelRequest(builder).enqueue(new AuthCallbackHandler(this), new ToStringResponseBodyConverter());
    }

    @Override
    public final void regenerateOtp()
    {
        onError(activity.getString(R.string.regeneratingOtp));
        // Needs init to have run first: before that, requestParams is null and apiManager is still
        // the parent's. Passing this as callback brings the answer back to onSuccess or onError
        // here.
        apiManager.requestOtp(requestParams, RegisterResponse.class, this);
        view.hideLoading();
    }

    @Override
    public final void init(AppCompatActivity appCompatActivity, Bundle args)
    {
        // Parent setup runs before this method reads view, activity and mobileNumber.
        super.init(appCompatActivity, args);
        email = args.getString("email");
        if (email != null && !email.isEmpty())
        {
            view.handleResponse(email, "email");
            // Both branches set custom dimension 5 to "register"; only the tracked screen name
            // differs.
            GATracker.setCustomDimension(5, "register");
            GATracker.trackScreen("verification_email_mobile");
        }
        else
        {
            GATracker.setCustomDimension(5, "register");
            GATracker.trackScreen("verification_mobile");
        }
        view.showError(activity.getString(R.string.msg_verification_text) + " " + mobileNumber);
        // Replaced after the parent's init, so later OTP requests go to the registration endpoint.
        apiManager = new RegisterApiManager();
        // An unchecked cast; a missing extra leaves requestParams null, because getSerializable
        // returns null for an absent key.
        requestParams = (Map) args.getSerializable("requestParams");
    }

    @Override
    public final void onError(NetworkException e)
    {
        com.lannovel.android.network.Response r = e.response;
        // Without a response body there is nothing to parse, so the parent handles the error.
        if (r != null && r.body != null)
        {
            Gson gson = new Gson();
            try
            {
                RegisterResponse resetResponse = gson.fromJson((String) e.response.body, RegisterResponse.class);
                // Only the first server error is shown; for errors [{message: "Taken"}, {message:
                // "Weak"}] the callback gets "Taken". A null callback, missing fields or an empty
                // list fall back to the parent.
                if (callback != null && resetResponse != null && resetResponse.RegisterUserResponse != null &&
                        resetResponse.RegisterUserResponse.errors != null && !resetResponse.RegisterUserResponse.errors.isEmpty())
                {
                    ((VerificationCallback) callback).onError(resetResponse.RegisterUserResponse.errors.get(0).message);
                }
                else
                {
                    super.onError(e);
                }
            }
            catch (IllegalStateException | JsonSyntaxException ex)
            {
                // A body that Gson cannot read as a RegisterResponse is handled like an unparsed
                // error.
                super.onError(e);
            }
        }
        else
        {
            super.onError(e);
        }
    }

    @Override
    public final void onSuccess(Response result)
    {
        Object restResponse = result.body;
        // Progress is dismissed before the type checks, so it closes for every result, including
        // bodies that neither branch handles.
        dismissProgress();
        if (restResponse instanceof RegisterResponse)
        {
            RegisterResponse response = (RegisterResponse) restResponse;
            if (response.RegisterUserResponse != null && response.RegisterUserResponse.RegisterUser != null)
            {
                // Both ids come from the same RegisterUser object of one response.
                otpId = response.RegisterUserResponse.RegisterUser.otpId;
                clientId = response.RegisterUserResponse.RegisterUser.clientId;
            }
            else
            {
                // A RegisterResponse without RegisterUser data counts as a failure and goes
                // through this class's onError.
                onError(new NetworkException("Registration Error"));
            }
        }
        else
        {
            // Any body that is neither a RegisterResponse nor a NewLoginResponse is dropped once
            // the progress is closed.
            if (restResponse instanceof NewLoginResponse)
            {
                super.onSuccess(result);
            }
        }
    }
}
