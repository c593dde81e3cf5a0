/*
 * Drives OTP verification for a mobile number where the code check itself runs in
 * VerificationService. init builds a MobileViewManager and a MobileApiManager, and start starts
 * and binds the service through serviceConnection. The service then reports back through
 * onOtpReceived, onVerificationSuccess and onVerificationError. Typed digits arrive in onMessage
 * and go to the bound service, while resend replies come back through onSuccess, which copies the
 * new otpId into both this object and the service. callbackActivity receives the final outcome and
 * must also implement VerificationCallback, since every notification casts it.
 */
package com.lannovel.verification.mobile;

import otp.MobileVerificationListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.verification.ServiceCallback;
import com.lannovel.verification.Verification;
import com.lannovel.verification.VerificationCallback;
import com.lannovel.verification.VerificationService;
import com.lannovel.verification.ViewCallback;
import com.lannovel.verification.models.generate.GenerateOtpResponse;
import com.lannovel.verification.models.resend.ResendOtpResponse;

import java.util.HashMap;

public class BackgroundMobileVerification implements Verification, ViewCallback, Callback, ServiceCallback
{
    /**
     * Builds and sends the resend request; its replies come back to onSuccess.
     */
    public MobileApiManager apiManager;

    /**
     * Owns the OTP layout; its button clicks and completed digits call back into this object as
     * the ViewCallback.
     */
    public MobileViewManager bindVerificationService;

    /**
     * Must be set before onMessage or onSuccess run, since both call getService on it without a
     * null check.
     */
    public VerificationService.VerificationBinder binder;

    /**
     * Class for interacting with the main interface of the service.
     */
    public MobileVerificationListener serviceConnection;

    public String email;

    public String mobile;

    // otpId is to identify each transaction (generation and verification) uniquely
    // must be passed while validating otp
    public String otpId;

    /**
     * Non-cancelable dialog shown while the service checks a received code; replaced or cleared
     * only through dismissProgressDialog.
     */
    public ProgressDialog progressDialog;

    public AppCompatActivity callbackActivity;

    public AppCompatActivity activity;

    @Override
    public final void onShow()
    {

    }

    /**
     * Reached from the view's resend button. It asks the server for a new code under the current
     * otpId, then hideLoading clears the digits and restarts the resend countdown.
     */
    @Override
    public final void onHide()
    {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("otpId", otpId);
        apiManager.post(parameters, ResendOtpResponse.class, this);
        bindVerificationService.hideLoading();
    }

    @Override
    public final void onPause()
    {

    }

    @Override
    public final void onMessage(String str)
    {
        // The check runs in the service, and its result comes back through onVerificationSuccess
        // or onVerificationError.
        VerificationService.verifyOtp(binder.getService(), str);
    }

    @Override
    public final void destroy()
    {
        // View, pending request and dialog are torn down before the callbacks are detached.
        bindVerificationService.destroy();
        apiManager.cancel();
        dismissProgressDialog();
        callbackActivity = null;

        // binder is null if the service never connected; otherwise the service's callback is
        // cleared so it stops calling this object.
        if (binder != null) {
            binder.getService().callback = null;
        }
        try {
            activity.getApplicationContext().unbindService(serviceConnection);
        }
        catch (IllegalArgumentException e){
            // service was not bound
        }
        // Any later call that uses activity fails, so destroy must be the last call on this
        // object.
        activity = null;
    }

    @Override
    public final void start()
    {

        // The same intent both starts and binds the service; BIND_AUTO_CREATE creates it if it is
        // not yet running.
        Intent intent = new Intent(activity.getApplicationContext(), VerificationService.class);

        activity.getApplicationContext().startService(intent);

        activity.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void init(AppCompatActivity activity, Bundle extras)
    {
        this.activity = activity;
        // A missing key gives null for either value.
        email = extras.getString("email");
        mobile = extras.getString("mobile");
        bindVerificationService = new MobileViewManager();
        bindVerificationService.init(activity, extras);
        bindVerificationService.setCallback(this);
        // A non-empty email goes into the view manager's own extras map, which is what makes
        // getView show the email notice.
        if (email != null && !email.isEmpty()) {
            bindVerificationService.handleResponse(email, "email");
        }
        apiManager = new MobileApiManager();
    }

    @Override
    public final void setCallback(VerificationCallback verificationCallback)
    {
        // Throws ClassCastException unless the callback is an AppCompatActivity.
        callbackActivity = (AppCompatActivity) verificationCallback;
    }

    public final void cancelVerification()
    {
        // The cancel is reported before destroy, because destroy clears callbackActivity.
        AppCompatActivity activityCallback = callbackActivity;
        if(activityCallback != null)
        {
            ((VerificationCallback) activityCallback).onCancel();
        }
        destroy();

    }

    @Override
    public final View getView(){
       return bindVerificationService.getView();
    }

    @Override
    public final void load()
    {

    }

    public final void dismissProgressDialog()
    {
        // A dialog that exists but is not showing is left alone, and the field keeps it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public final void onVerificationError(String message)
    {
        dismissProgressDialog();
        AppCompatActivity activityCallback = callbackActivity;
        if (activityCallback != null) {
            ((VerificationCallback) activityCallback).onError(message);
        }
    }

    @Override
    public final void onVerificationSuccess(String str)
    {
        dismissProgressDialog();
        // Swaps the digit inputs for the post-verification views before the activity is told.
        bindVerificationService.showResendOption();
        AppCompatActivity activityCallback = callbackActivity;
        if (activityCallback != null) {
            ((VerificationCallback) activityCallback).onSuccess(str);
        }
    }

    @Override
    public final void onOtpReceived(String str)
    {
        // showMessage fills the four digit fields, so str needs at least four characters.
        bindVerificationService.showMessage(str);
        String message = activity.getString(2131758884);
        // Dismisses any earlier dialog first, so the field only ever refers to the newest one.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public final void onError(NetworkException exception)
    {
        dismissProgressDialog();
        AppCompatActivity activityCallback = callbackActivity;
        // A null exception still dismisses the dialog but reports nothing.
        if (activityCallback != null && exception!=null) {
            ((VerificationCallback) activityCallback).onError(exception.getMessage());
        }
    }

    @Override
    public final void onSuccess(Response response)
    {
        Object data = response.body;
        dismissProgressDialog();
        // Generate and resend replies both carry a fresh otpId, and the service gets a copy
        // because it sends the verify request. Any other body type is ignored once the dialog is
        // gone.
        if (data instanceof GenerateOtpResponse) {

            otpId = ((GenerateOtpResponse) data).GenerateOTPApplicationResponse.getGenerateOTPApplication().getOtpId();
            binder.getService().otpId = otpId;
        } else if (data instanceof ResendOtpResponse) {
            otpId = ((ResendOtpResponse) data).ResendOTPApplicationResponse.ResendOTPApplication.getOtpId();
            binder.getService().otpId = otpId;
        }

    }
}
