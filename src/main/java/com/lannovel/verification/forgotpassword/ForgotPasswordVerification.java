package com.lannovel.verification.forgotpassword;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.verification.VerificationCallback;
import com.lannovel.verification.forgotpassword.model.ForgotPasswordVerificationResponse;
import com.lannovel.verification.mobilelogin.MobileLoginVerification;
import com.lannovel.verification.models.generate.ForgotPasswordModel;

import java.util.HashMap;
import java.util.Map;

import requests.ViewInflater;

/**
 * Forgot password by OTP: the forgot-password API sends an OTP to the mobile number, and the OTP
 * entered is checked for a session in which the new password is set. That answer
 * (ForgotPasswordVerificationResponse) is the success response.
 */
public class ForgotPasswordVerification extends MobileLoginVerification {

    public static final String FORGOT_PASSWORD_URL = "https://api.classifieds.example/mqdp/v1/forgotPassword";
    public static final String VERIFY_URL = "https://api.classifieds.example/mqdp/v1/verifyForgotPasswordOtp";

    public LannovelRequest request;

    private void post(String url, Map<String, String> params, Class type) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = url;
        requestBuilder.contentType = "application/json";
        requestBuilder.setBody(params, new GsonRequestBodyConverter<Map<String, String>>());
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        request = new LannovelRequest(builder);
        ViewInflater.execute(type, request, this);
    }

    @Override
    public void regenerateOtp() {
        showProgress(activity.getString(R.string.send_otp));
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", mobileNumber);
        post(FORGOT_PASSWORD_URL, params, ForgotPasswordModel.class);
        view.resetOtp();
    }

    @Override
    public void verifyOtp(String otp, boolean fromSms) {
        autoRead = fromSms;
        if (!fromSms) {
            view.showLoading();
        }
        showProgress(activity.getString(R.string.verifying_mobile));
        HashMap<String, String> params = new HashMap<>();
        params.put("otpId", otpId);
        params.put("clientId", clientId);
        params.put("otp", otp);
        post(VERIFY_URL, params, ForgotPasswordVerificationResponse.class);
    }

    @Override
    public void destroy() {
        if (request != null) {
            request.cancel();
        }
        super.destroy();
    }

    @Override
    public void onSuccess(Response response) {
        dismissProgress();
        Object body = response.body;
        if (body instanceof ForgotPasswordModel) {
            ForgotPasswordModel model = (ForgotPasswordModel) body;
            ForgotPasswordModel.ForgotPassword forgotPassword = model.ForgotPasswordResponse == null ? null
                    : model.ForgotPasswordResponse.ForgotPassword;
            if (forgotPassword != null && forgotPassword.isOtpSent()) {
                otpId = forgotPassword.getOtpId();
                clientId = forgotPassword.getOtpClientId();
            } else if (callback != null) {
                String message = forgotPassword == null || TextUtils.isEmpty(forgotPassword.getMessage())
                        ? activity.getString(R.string.something_went_wrong) : forgotPassword.getMessage();
                ((VerificationCallback) callback).onError(errorJson(message,
                        forgotPassword == null ? null : forgotPassword.getCTA()));
            }
        } else if (body instanceof ForgotPasswordVerificationResponse) {
            ForgotPasswordVerificationResponse answer = (ForgotPasswordVerificationResponse) body;
            ForgotPasswordVerificationResponse.VerifyForgotPasswordOtp otp = answer.VerifyForgotPasswordOtpResponse == null
                    ? null : answer.VerifyForgotPasswordOtpResponse.VerifyForgotPasswordOtp;
            if (otp != null && !TextUtils.isEmpty(otp.userSession)) {
                view.showResendOption();
                if (callback != null) {
                    ((VerificationCallback) callback).onSuccess(new Gson().toJson(answer));
                }
            } else {
                // a wrong OTP: the user types it again
                view.clearInput();
                onError(otp == null ? null : otp.message);
            }
        } else {
            onError(new NetworkException(response));
        }
    }
}
