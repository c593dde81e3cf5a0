/*
 * Drives OTP verification for a mobile number inside the app process. init builds the view and API
 * managers, start requests a code, and load registers smsReceiver and starts the SMS Retriever so
 * an incoming code can be caught. A code reaches verifyOtp either from typed digits through
 * onMessage (flag false) or from the SMS path (flag true), and is sent with the otpId stored from
 * the last generate or resend reply. onSuccess branches on the reply's body type: it stores
 * otpIds, shows resend toasts, and reports success or the first server error to callbackActivity,
 * which must also implement VerificationCallback.
 */
package com.lannovel.verification.mobile;

import receivers.CityChangeReceiver;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import helpers.BundleBuilder;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.utils.GATracker;
import com.lannovel.verification.ApiManager;
import com.lannovel.verification.Verification;
import com.lannovel.verification.VerificationCallback;
import com.lannovel.verification.ViewCallback;
import com.lannovel.verification.ViewManager;
import com.lannovel.verification.models.generate.GenerateOtpResponse;
import com.lannovel.verification.generate.OtpError;
import com.lannovel.verification.models.resend.ResendOtpResponse;
import com.lannovel.verification.models.verify.VerifyOtpResponse;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.DetailsClickListener;

public class MobileVerification implements Verification, ViewCallback, Callback<Object>
{
    /**
     * The MobileViewManager built in init; its resend button and completed digits call back into
     * onHide and onMessage.
     */
    public ViewManager requestOtp;

    /**
     * Read from the "from" extra and sent as custom dimension 5 with the analytics events.
     */
    public String from;

    /**
     * Set by verifyOtp, so the verify reply's analytics label says whether the code was read
     * automatically or typed.
     */
    public boolean autoRead;

    // otpId returned by generate/resend, sent with verify and resend requests
    public String otpId;

    // sent as clientId with resend requests
    public String clientId;

    /**
     * Shared by sendOtp and verifyOtp; showProgress always dismisses the previous dialog before
     * making a new one.
     */
    public ProgressDialog progressDialog;

    public ApiManager apiManager;

    public AppCompatActivity callbackActivity;

    public AppCompatActivity activity;

    public String mobile;

    @Override
    public final void onShow()
    {
    }

    @Override
    public void onHide()
    {
        // The view's resend button lands here, so for this class hiding and resending are the same
        // action.
        resendOtp();
    }

    /**
     * Asks for the OTP again, from the resend button.
     */
    public void resendOtp()
    {
        // Uses the otpId from the last generate or resend reply; before any reply has arrived it
        // is null.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("otpId", otpId);
        parameters.put("clientId", clientId);
        apiManager.post(parameters, ResendOtpResponse.class, this);
        // hideLoading clears the digits and restarts the countdown while the new code is on its
        // way.
        requestOtp.hideLoading();
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public final void onMessage(String str)
    {
        // Typed digits use flag false, so the view switches to its loading state instead of
        // refilling the digits.
        verifyOtp(str, false);
    }

    @Override
    public final void destroy()
    {
        // The receiver may already be gone, because verifyOtp unregisters it too.
        try {
            activity.getApplicationContext().unregisterReceiver(smsReceiver);
        }
        catch (IllegalArgumentException e)
        {
            // receiver was not registered
        }
        requestOtp.destroy();
        // Cancels only the most recent request the API manager holds.
        apiManager.cancel();
        callbackActivity = null;
        // No call that uses activity may follow destroy.
        activity = null;
    }

    @Override
    public void start()
    {
        sendOtp();
    }

    /**
     * Asks for the OTP to be sent to the mobile number.
     */
    public void sendOtp()
    {
        // The non-cancelable dialog stays up until onSuccess or onError dismisses it.
        showProgress(activity.getString(2131758061));

        JSONObject attributes = new JSONObject();
        try
        {
            attributes.put("mobile", mobile);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The body sends email as an empty string, mobile as a string and attributes as a nested
        // map.
        HashMap parameters = BundleBuilder.mapOf("email", "");

        parameters.put("mobile", mobile);
        // Gson turns the JSON text back into an instance of the parameters map's own class, so
        // attributes is held as a map rather than as text. With a null mobile, JSONObject.put
        // stores nothing and attributes is empty.
        parameters.put("attributes", new Gson().fromJson(
                attributes.toString(), TypeToken.get(parameters.getClass())));
        apiManager.getWithMap(parameters, GenerateOtpResponse.class, this);
        // Starts the view's countdown; the timer is only created in getView, so getView must have
        // run before start.
        requestOtp.resetOtp();
    }

    @Override
    public void init(AppCompatActivity activity, Bundle extras)
    {
        this.activity = activity;
        // Used in the title and the generate request; a missing extra gives null.
        mobile = extras.getString("mobile");
        MobileViewManager manager = new MobileViewManager();
        requestOtp = manager;
        manager.init(activity, extras);
        requestOtp.setCallback(this);
        // showError only stores the page title, so this text becomes the header at the next
        // getView, overriding any page_title extra.
        this.requestOtp.showError(this.activity.getString(2131757238) + " " + mobile);
        apiManager = new MobileApiManager();
        from = extras.getString("from");
    }

    @Override
    public final void setCallback(VerificationCallback verificationCallback)
    {
        callbackActivity = (AppCompatActivity) verificationCallback;
    }

    public final void cancelVerification()
    {
        // Only the dialog is dismissed; the callback is not told and nothing is torn down.
        dismissProgress();
    }

    @Override
    public final View getView()
    {
        return requestOtp.getView();
    }

    @Override
    public final void load()
    {
        // starts listening for incoming sms
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Only senders holding SmsRetriever.SEND_PERMISSION can reach the receiver. It is exported
        // because the retrieved-SMS broadcast comes from Google Play services.
        ContextCompat.registerReceiver(activity.getApplicationContext(), smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);

        // Get an instance of SmsRetrieverClient, used to start listening for a matching SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient((Context) activity);

        // Starts SmsRetriever, which waits for a matching SMS message. The matching SMS message
        // will be sent via a Broadcast Intent with action SmsRetriever#SMS_RETRIEVED_ACTION.
        Task task = client.startSmsRetriever();

        // Listen for success/failure of the start Task.
        task.addOnSuccessListener(new DetailsClickListener(27));

        task.addOnFailureListener(new DetailsClickListener(28));

    }


    public final void dismissProgress()
    {
        // The field is cleared only after a successful dismiss; a dialog that is not showing stays
        // referenced.
        if(progressDialog != null && progressDialog.isShowing())
        {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            }
            catch (IllegalArgumentException e)
            {
                // dialog is no longer attached to a window
            }
        }
    }

    public final void showProgress(String message)
    {
        dismissProgress();
        // After destroy, activity is null, so no dialog is created, and the old one has already
        // been dismissed.
        if(activity != null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);

            // A finishing activity gets no visible dialog, though the field still holds the new
            // one.
            if (activity != null && !activity.isFinishing()) {
                progressDialog.show();
            }
        }
    }


    public void verifyOtp(String otp, boolean flag)
    {
        // stop listening for incoming sms
        try {
            // No further SMS is listened for once a code is being checked; destroy tolerates the
            // second unregister through its own catch.
            activity.getApplicationContext().unregisterReceiver(smsReceiver);
        }
        catch (IllegalArgumentException e)
        {
            // receiver was not registered
        }

        // flag true means the code came from an SMS, so the digits are filled in for the user to
        // see. showMessage needs at least four characters.
        if (flag) {
            requestOtp.showMessage(otp);
        } else {
            requestOtp.showLoading();
        }
        showProgress(activity.getString(2131758884));
        HashMap<String, String> str = new HashMap<>();
        str.put("otpId", otpId);
        str.put("otp", otp);
        // Example: otpId "a1" with a typed "1234" sends otpId and otp plus the otpClientId the API
        // manager adds, and the reply is parsed as VerifyOtpResponse.
        apiManager.get(str, VerifyOtpResponse.class, this);

        GATracker.setCustomDimension(5, from);
        GATracker.trackEvent("marketplace", "marketplace_OTP", "_received");
        autoRead = flag;
    }


    @Override
    public void onError(NetworkException exception)
    {
        dismissProgress();
        AppCompatActivity activityCallback = callbackActivity;
        if (activityCallback != null && exception!=null)
        {
            ((VerificationCallback)activityCallback).onError(exception.getMessage());
        }
    }

    @Override
    public void onSuccess(Response response)
    {
        dismissProgress();
        Object data = response.body;
        if (data instanceof GenerateOtpResponse) {
            otpId = ((GenerateOtpResponse) data).GenerateOTPApplicationResponse.getGenerateOTPApplication().getOtpId();
        } else if (data instanceof ResendOtpResponse) {
            ResendOtpResponse resendOtpResponse = (ResendOtpResponse) data;
            otpId = resendOtpResponse.ResendOTPApplicationResponse.ResendOTPApplication.getOtpId();
            // A resend reply can arrive after destroy has cleared activity; the otpId is still
            // stored, but no toast is shown.
            if (activity == null) {
                // destroyed before the reply arrived, nothing to show
            } else if (resendOtpResponse.ResendOTPApplicationResponse.ResendOTPApplication.getIsSmsSent().equals("false")) {
                // getIsSmsSent is compared as text, so only the exact string "false" picks this
                // message and any other value picks the one below; a null value throws here.
                Toast.makeText(activity, activity.getString(2131758065), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(2131758066), Toast.LENGTH_SHORT).show();
            }

        } else if (data instanceof VerifyOtpResponse) {
            String errorMsg = "";
            VerifyOtpResponse verifyResp = (VerifyOtpResponse) data;
            // On success the view switches to its post-verification state and the activity is told
            // with an empty message.
            if (verifyResp.VerifyAndDeleteOTPApplicationResponse.VerifyAndDeleteOTPApplication.getSuccess()) {
                GATracker.setCustomDimension(5, from);
                GATracker.trackEvent("marketplace", "marketplace_OTP", autoRead ? "__verifysuccess_autoread" : "__verifysuccess_manual");
                requestOtp.showResendOption();
                AppCompatActivity activityCallback = callbackActivity;
                if (activityCallback != null) {
                    ((VerificationCallback) activityCallback).onSuccess("");
                }
            } else {
                // Shows the error text and empties the digits for another attempt.
                requestOtp.clearInput();
                List<OtpError> errorLists = verifyResp.VerifyAndDeleteOTPApplicationResponse.errors;
                // Only the first server error is reported; an empty list leaves errorMsg as "",
                // which is still passed to onError.
                if (errorLists.size() > 0) {
                    errorMsg = errorLists.get(0).message;
                }
                AppCompatActivity activityCallback = callbackActivity;
                if (activityCallback != null) {
                    ((VerificationCallback) activityCallback).onError(errorMsg);
                }
            }
        }
    }

    /**
     * Registered in load and unregistered in verifyOtp and destroy.
     */
    public final CityChangeReceiver smsReceiver = new CityChangeReceiver(this, 17);
}
