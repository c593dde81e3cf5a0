package com.lannovel.verification.mobilelogin;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.authentication.NewLoginResponse;
import com.lannovel.old.utils.GATracker;
import com.lannovel.verification.Verification;
import com.lannovel.verification.VerificationCallback;
import com.lannovel.verification.VerificationHelper;
import com.lannovel.verification.ViewCallback;
import com.lannovel.verification.mobile.MobileViewManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Login by OTP: an OTP is asked for the mobile number, then the OTP read from the SMS or typed in
 * logs the user in. The login answer goes to the host as the success response; a refused OTP
 * request ends the verification with the server's message (and its actions, "CTA") as JSON.
 */
public class MobileLoginVerification implements Verification, ViewCallback, Callback<Object> {

    public AppCompatActivity activity;
    public Object callback;
    public MobileViewManager view;
    public MobileLoginApiManager apiManager;
    public ProgressDialog progressDialog;
    public String mobileNumber;
    public String from;
    public String otpId;
    public String clientId;
    public boolean autoRead;

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            String otp = extras == null ? null
                    : VerificationHelper.extractFourDigits(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
            if (otp != null) {
                view.showMessage(otp);
                verifyOtp(otp, true);
            }
        }
    };

    @Override
    public void init(AppCompatActivity activity, Bundle args) {
        this.activity = activity;
        mobileNumber = args.getString("mobile");
        from = args.getString("from");
        view = new MobileViewManager();
        view.init(activity, args);
        view.setCallback(this);
        apiManager = new MobileLoginApiManager();
    }

    @Override
    public void setCallback(VerificationCallback callback) {
        this.callback = callback;
    }

    @Override
    public View getView() {
        return view.getView();
    }

    @Override
    public void load() {
        // listens for the OTP SMS
        ContextCompat.registerReceiver(activity.getApplicationContext(), smsReceiver,
                new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null,
                ContextCompat.RECEIVER_EXPORTED);
        try {
            SmsRetriever.getClient((Context) activity).startSmsRetriever();
        } catch (RuntimeException e) {
            // without Play services the OTP is typed in
        }
    }

    @Override
    public void start() {
        regenerateOtp();
    }

    @Override
    public void destroy() {
        try {
            activity.getApplicationContext().unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
        dismissProgress();
        view.destroy();
        apiManager.cancel();
        callback = null;
    }

    /**
     * Asks for an OTP for the mobile number and restarts the resend countdown.
     */
    public void regenerateOtp() {
        showProgress(activity.getString(R.string.send_otp));
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", mobileNumber);
        apiManager.requestOtp(params, NewLoginResponse.class, this);
        view.resetOtp();
    }

    /**
     * Asks for the email verification mail again; only a registration has an email to verify.
     */
    public void resendVerificationMail() {
    }

    public void verifyOtp(String otp, boolean fromSms) {
        autoRead = fromSms;
        if (!fromSms) {
            view.showLoading();
        }
        showProgress(activity.getString(R.string.verifying_mobile));
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", mobileNumber);
        params.put("otp", otp);
        params.put("otpId", otpId);
        params.put("clientId", clientId);
        apiManager.verifyOtp(params, NewLoginResponse.class, this);
        GATracker.setCustomDimension(5, from);
        GATracker.trackEvent("lannovel", "lannovel_OTP", "_received");
    }

    public final void showProgress(String message) {
        dismissProgress();
        if (activity != null && !activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window is already gone
            }
        }
        progressDialog = null;
    }

    /**
     * Shows a message on the OTP screen.
     */
    public void onError(String message) {
        if (activity != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The error of a refused login as the host reads it: {"message": ..., "CTA": [...]}. */
    protected static String errorJson(String message, List<String> cta) {
        JSONObject error = new JSONObject();
        try {
            error.put("message", message == null ? "" : message);
            if (cta != null && !cta.isEmpty()) {
                error.put("CTA", new JSONArray(cta));
            }
        } catch (JSONException e) {
            // string values cannot fail
        }
        return error.toString();
    }

    @Override
    public void onError(NetworkException e) {
        dismissProgress();
        NewLoginResponse.LoginApplicationV2 answer = null;
        Object body = e.response == null ? null : e.response.body;
        if (body instanceof NewLoginResponse && ((NewLoginResponse) body).LoginApplicationV2Response != null) {
            answer = ((NewLoginResponse) body).LoginApplicationV2Response.LoginApplicationV2;
        } else if (body instanceof String) {
            try {
                answer = new Gson().fromJson((String) body, NewLoginResponse.class).LoginApplicationV2Response.LoginApplicationV2;
            } catch (Exception ignored) {
                answer = null;
            }
        }
        if (callback != null) {
            String message = answer != null && !TextUtils.isEmpty(answer.getMessage()) ? answer.getMessage()
                    : activity.getString(R.string.login_fail);
            ((VerificationCallback) callback).onError(errorJson(message, answer == null ? null : answer.getCTA()));
        }
    }

    @Override
    public void onSuccess(Response response) {
        dismissProgress();
        Object body = response.body;
        if (!(body instanceof NewLoginResponse) || ((NewLoginResponse) body).LoginApplicationV2Response == null
                || ((NewLoginResponse) body).LoginApplicationV2Response.LoginApplicationV2 == null) {
            onError(new NetworkException(response));
            return;
        }
        NewLoginResponse.LoginApplicationV2 answer = ((NewLoginResponse) body).LoginApplicationV2Response.LoginApplicationV2;
        if (answer.isAuth() || "success".equalsIgnoreCase(answer.getCode())) {
            GATracker.setCustomDimension(5, from);
            GATracker.trackEvent("lannovel", "lannovel_OTP", autoRead ? "__verifysuccess_autoread" : "__verifysuccess_manual");
            view.showResendOption();
            if (callback != null) {
                ((VerificationCallback) callback).onSuccess(new Gson().toJson(body));
            }
        } else if (!TextUtils.isEmpty(answer.getOtpId())) {
            // the OTP was sent
            otpId = answer.getOtpId();
            clientId = answer.getClientId();
        } else if (otpId != null) {
            // a wrong OTP: the user types it again
            view.clearInput();
            onError(answer.getMessage());
        } else if (callback != null) {
            ((VerificationCallback) callback).onError(errorJson(answer.getMessage(), answer.getCTA()));
        }
    }

    @Override
    public void onShow() {
        resendVerificationMail();
    }

    @Override
    public void onHide() {
        regenerateOtp();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onMessage(String otp) {
        verifyOtp(otp, false);
    }
}
