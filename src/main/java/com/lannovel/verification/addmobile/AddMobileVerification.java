/*
 * Drives the OTP flow for adding or verifying a mobile number on top of MobileVerification. start
 * asks the server for an OTP, verifyOtp sends the code back, and the network callbacks route each
 * reply. The otpId and clientId taken from an OTP reply must be in place before verifyOtp posts
 * them. String bodies come from getWithMap, JsonObject bodies come from the verify call, and
 * bodies naming AddMobileNoApplicationResponse go to parseOtpResponse. Failures reach
 * callbackActivity as VerificationCallback.onError, or become a CTA dialog whose choice comes back
 * through onCtaSelected.
 */
package com.lannovel.verification.addmobile;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.userv2.CTAUtil;
import com.lannovel.verification.VerificationCallback;
import com.lannovel.verification.ViewManager;
import com.lannovel.verification.addmobile.model.AddMobileModel;
import com.lannovel.verification.mobile.MobileVerification;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMobileVerification extends MobileVerification implements CTAUtil.CTACallback {

    /**
     * Set from the "isAdd" bundle flag in init. When true, the addMobile request is sent with
     * mobileNumber; when false, verifymobile is sent with the user session.
     */
    public boolean adding;

    @Override
    public void start() {
        showProgress(activity.getString(R.string.send_otp));
        HashMap<String, Object> param = new HashMap<>();
        if (adding){
            param.put("method", "addMobile");
            param.put("mobileNumber", mobile);
        } else {
            param.put("method", "verifymobile");
            param.put("mobile", mobile);
            param.put("UserSession", UserUtils.getUserSession());
        }

        // String.class makes the API manager return raw text, so the reply takes the String branch
        // of onSuccess.
        apiManager.getWithMap(param, String.class, this);

        requestOtp.resetOtp();
    }

    @Override
    public void init(AppCompatActivity activity, Bundle bundle) {
        // The manager is assigned after super.init so that start and verifyOtp use the add-mobile
        // endpoints.
        super.init(activity, bundle);
        apiManager = new AddMobileApiManager();
        // The bundle must not be null. A missing isAdd key reads as false, so the verify route is
        // the default.
        adding = bundle.getBoolean("isAdd");
    }

    @Override
    public final void verifyOtp(String otp, boolean isFromOtpReader) {

        // Android throws IllegalArgumentException when the receiver is not registered, for example
        // after an earlier verifyOtp call. That case is ignored.
        try {
            activity.getApplicationContext().unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            //nothing to do
        }

        if (isFromOtpReader) {
            requestOtp.showMessage(otp);
        } else {
            requestOtp.showLoading();
        }

        showProgress(activity.getString(R.string.verifying_mobile));
        // otpId and clientId are the values stored from an earlier OTP reply in onSuccess or
        // parseOtpResponse.
        HashMap<String, Object> param = new HashMap<>();
        param.put("otpId", otpId);
        param.put("otp", otp);
        param.put("otpClientId", clientId);
        param.put("userId", UserUtils.getUserId());
        param.put("mobile", mobile);
        // JsonObject.class makes the reply arrive as a Gson JsonObject, which onSuccess checks for
        // the verified flag.
        apiManager.get(param, JsonObject.class, this);

        GATracker.setCustomDimension(5,from);
        GATracker.trackEvent("listings","listings_OTP","_received");
        autoRead = isFromOtpReader;
    }

    /**
     * Turns a failed verify or resend reply into a user action. If the first error's code is
     * authentication_failure, compared ignoring case, the OTP input is cleared. Any other code
     * reports that error's message. A body with neither known wrapper reports the generic error.
     */
    public final void handleError(NetworkException e) {
        if (TextUtils.isEmpty(e.response.toString())) {
            if (callbackActivity != null)
                ((VerificationCallback) callbackActivity).onError("");
        } else {
            JSONObject jsnErrors = null;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(e.response.body
                        .toString());
                // Only these two wrappers are read. If the body parses but has neither, jsnErrors
                // stays null and the generic message is shown.
                if (jsonObject.has("VerifyAddUserEmailMobileApplicationResponse")) {
                    jsnErrors = jsonObject.getJSONObject("VerifyAddUserEmailMobileApplicationResponse");
                } else if (jsonObject.has("ResendOTPApplicationResponse")) {
                    jsnErrors = jsonObject.getJSONObject("ResendOTPApplicationResponse");
                }
            } catch (JSONException e1) {
                e.printStackTrace();
            }

            if (jsnErrors != null) {
                JSONArray error = jsnErrors.optJSONArray("errors");

                if (error != null && error.length() >= 1) {
                    try {
                        if (error.getJSONObject(0).getString("code").equalsIgnoreCase("authentication_failure")) {
                            requestOtp.clearInput();
                        } else {
                            if (callbackActivity != null) {
                                ((VerificationCallback) callbackActivity).onError(error.getJSONObject(0).getString("message"));
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        if (callbackActivity != null)
                            ((VerificationCallback) callbackActivity).onError(activity.getString(R.string.something_went_wrong));
                    }
                }
            } else {
                if (callbackActivity != null)
                    ((VerificationCallback) callbackActivity).onError(activity.getString(R.string.something_went_wrong));
            }
        }
    }

    /**
     * Reads an addMobile reply with Gson; a parse failure leaves the model null and ends in the
     * generic error. When isOtpRequest is true, a reply with AddMobileNoApplication stores the OTP
     * id and client id for verifyOtp. When it is false, the first error is shown, as a CTA dialog
     * if it carries actions and as a plain message otherwise.
     */
    public final void parseOtpResponse(String responseBody, boolean isOtpRequest) {
        AddMobileModel addMobileModel = null;

        try {
            addMobileModel = new Gson().fromJson(responseBody, AddMobileModel.class);
        } catch (Exception e) {
            // do nothing
        }

        if (addMobileModel != null && addMobileModel.AddMobileNoApplicationResponse != null) {
            if (isOtpRequest) {
                AddMobileModel.AddMobileNoApplicationResponse addMobileNoApplicationResponse = addMobileModel.AddMobileNoApplicationResponse;
                if (addMobileNoApplicationResponse != null && addMobileNoApplicationResponse.AddMobileNoApplication != null) {
                    otpId = addMobileModel.AddMobileNoApplicationResponse.AddMobileNoApplication.getOtpResponse();
                    clientId = addMobileModel.AddMobileNoApplicationResponse.AddMobileNoApplication.getOtpClient();
                } else {
                    if (callbackActivity != null)
                        ((VerificationCallback) callbackActivity).onError(activity.getString(R.string.something_went_wrong));
                }
            } else {
                List<AddMobileModel.Error> errors = addMobileModel.AddMobileNoApplicationResponse.errors;
                if (errors != null && !errors.isEmpty()) {
                    List<String> CTA = errors.get(0).CTA;
                    if (CTA != null && !CTA.isEmpty()) {
                        CTAUtil.showCtaDialog(activity, errors.get(0).message, CTA, this);
                    } else {
                        if (callbackActivity != null)
                            ((VerificationCallback) callbackActivity).onError(errors.get(0).message);
                    }
                } else {
                    if (callbackActivity != null)
                        ((VerificationCallback) callbackActivity).onError(activity.getString(R.string.something_went_wrong));
                }
            }

        } else {
            if (callbackActivity != null)
                ((VerificationCallback) callbackActivity).onError(activity.getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onError(NetworkException e) {
        dismissProgress();
        // Bodies from the addMobile route are parsed as error replies; every other body goes to
        // handleError.
        if (e.response != null && e.response.body != null) {
            String response = e.response.body.toString();
            if (response.contains("AddMobileNoApplicationResponse")) {
                parseOtpResponse(response, false);
            } else {
                handleError(e);
            }
        }
    }

    @Override
    public void onSuccess(Response response) {
        dismissProgress();
        // String bodies answer getWithMap OTP requests. The addMobile reply is parsed as a model.
        // The verifymobile reply is read as flat JSON, where auth true carries otpId and clientId
        // and auth false carries a message.
        if (response.body instanceof String) {
            if (((String) response.body).contains("AddMobileNoApplicationResponse")) {
                parseOtpResponse((String) response.body, true);
            } else {

                try {
                    JSONObject responseBody = new JSONObject((String) response.body);
                    boolean auth = responseBody.optBoolean("auth");
                    if (auth) {
                        otpId = responseBody.optString("otpId");
                        clientId = responseBody.optString("clientId");
                    } else {
                        String msg = responseBody.optString("message");
                        if (callbackActivity != null)
                            ((VerificationCallback) callbackActivity).onError(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callbackActivity != null)
                        ((VerificationCallback) callbackActivity).onError(activity.getString(R.string.something_went_wrong));
                }
            }
        } else if (response.body instanceof JsonObject) {
            // getAsJsonObject returns null when the wrapper is missing, and a missing or false
            // verified flag counts as failure. handleError then reads the same body through a
            // NetworkException built from this response.
            JsonObject jsonObject = ((JsonObject) response.body).getAsJsonObject("VerifyAddUserEmailMobileApplicationResponse");

            if (jsonObject != null && jsonObject.has("verified") && jsonObject.get("verified").getAsBoolean()) {
                GATracker.setCustomDimension(5,from);
                GATracker.trackEvent("listings","listings_OTP",autoRead?"__verifysuccess_autoread":"__verifysuccess_manual");

                requestOtp.showResendOption();
                if (callbackActivity != null)
                    ((VerificationCallback) callbackActivity).onSuccess("");
            } else {
                // no response with verified true considering to be false
                handleError(new NetworkException(response));
            }
        } else {
            super.onSuccess(response);
        }
    }

    /**
     * The action is lowercased, so "Verify" matches too. verify repeats the addMobile request with
     * userConcent set to "1". change mobile passes that text to onError. Any other action does
     * nothing.
     */
    @Override
    public void onCtaSelected(String action) {
        String s = action.toLowerCase();
        switch (s) {
            case "verify":
                showProgress(activity.getString(R.string.send_otp));
                HashMap<String, Object> param = new HashMap<>();
                param.put("method", "addMobile");
                param.put("mobileNumber", mobile);
                param.put("userConcent", "1");
                apiManager.getWithMap(param, String.class, this);
                requestOtp.hideLoading();
                break;
            case "change mobile":
                if (callbackActivity != null)
                    ((VerificationCallback) callbackActivity).onError("change mobile");
                break;
        }
    }
}
