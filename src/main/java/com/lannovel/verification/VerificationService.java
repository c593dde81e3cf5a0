package com.lannovel.verification;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.verification.generate.OtpError;
import com.lannovel.verification.mobile.MobileApiManager;
import com.lannovel.verification.models.verify.VerifyOtpResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Verifies a mobile number in the background of the OTP screen: it waits for the OTP SMS (SMS
 * Retriever), and checks the OTP read from it, or typed in, against the otpId of the generated
 * OTP. What it finds goes to the bound callback.
 */
public class VerificationService extends Service {

    public ServiceCallback callback;

    // otpId of the generated OTP, set by the verification once the generate call answers
    public String otpId;

    public MobileApiManager apiManager;

    private final VerificationBinder binder = new VerificationBinder();

    public class VerificationBinder extends Binder {
        public VerificationService getService() {
            return VerificationService.this;
        }
    }

    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            Object status = extras.get(SmsRetriever.EXTRA_STATUS);
            if (status instanceof Status && ((Status) status).getStatusCode() != CommonStatusCodes.SUCCESS) {
                return;
            }
            String otp = VerificationHelper.extractFourDigits(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
            if (otp != null) {
                if (callback != null) {
                    callback.onOtpReceived(otp);
                }
                verifyOtp(VerificationService.this, otp);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        apiManager = new MobileApiManager();
        ContextCompat.registerReceiver(this, smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
        try {
            SmsRetriever.getClient(this).startSmsRetriever();
        } catch (RuntimeException e) {
            // without Play services the OTP is typed in
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
        if (apiManager != null) {
            apiManager.cancel();
        }
        callback = null;
        super.onDestroy();
    }

    /**
     * Checks the OTP against the generated one; the answer goes to the service's callback.
     */
    public static void verifyOtp(final VerificationService service, String otp) {
        HashMap<String, String> params = new HashMap<>();
        params.put("otpId", service.otpId);
        params.put("otp", otp);
        service.apiManager.get(params, VerifyOtpResponse.class, new Callback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                ServiceCallback callback = service.callback;
                if (callback == null) {
                    return;
                }
                Object body = response.body;
                if (body instanceof VerifyOtpResponse
                        && ((VerifyOtpResponse) body).VerifyAndDeleteOTPApplicationResponse != null
                        && ((VerifyOtpResponse) body).VerifyAndDeleteOTPApplicationResponse.VerifyAndDeleteOTPApplication != null
                        && ((VerifyOtpResponse) body).VerifyAndDeleteOTPApplicationResponse.VerifyAndDeleteOTPApplication.getSuccess()) {
                    callback.onVerificationSuccess(new Gson().toJson(body));
                } else {
                    String message = "";
                    if (body instanceof VerifyOtpResponse && ((VerifyOtpResponse) body).VerifyAndDeleteOTPApplicationResponse != null) {
                        List<OtpError> errors = ((VerifyOtpResponse) body).VerifyAndDeleteOTPApplicationResponse.errors;
                        if (errors != null && !errors.isEmpty()) {
                            message = errors.get(0).message;
                        }
                    }
                    callback.onVerificationError(message);
                }
            }

            @Override
            public void onError(NetworkException exception) {
                if (service.callback != null) {
                    service.callback.onVerificationError(exception.getMessage());
                }
            }
        });
    }
}
