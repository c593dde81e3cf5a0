/*
 * Runs the InstaConnect OTP flow on top of MobileVerification, using a services API manager set to
 * INSTACONNECT_NOW. sendOtp and resendOtp request a code by sending the mobile, consumer name,
 * stored demail and createMode 1. verifyOtp sends the mobile together with the entered code.
 * onSuccess separates the replies by class. A failed generate reply becomes an error. A verify
 * reply carrying a consumer id stores that id as userId in the CreDentials preferences and then
 * reports param_verified; any other verify reply clears the input and reports an empty error.
 */
package com.lannovel.selravo.verification.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.android.network.Response;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.instaconnect.models.VerifyConsumerResponse;
import com.lannovel.selravo.verification.model.GenerateOTPReqResponse;
import com.lannovel.verification.VerificationCallback;
import com.lannovel.verification.ViewManager;
import com.lannovel.verification.mobile.MobileVerification;

import java.util.HashMap;

public class ICMobileOTPVerification extends MobileVerification {

    /**
     * Read from param_consumer_name at init and sent as name when a code is requested; null if the
     * bundle lacks it.
     */
    public String consumerName;

    @Override
    public void init(AppCompatActivity activity, Bundle bundle) {
        super.init(activity, bundle);
        consumerName = bundle.getString("param_consumer_name");
        apiManager = new ServicesMobileOTPApiManager(ServicesHelper.ServiceMetaType.INSTACONNECT_NOW);
    }

    @Override
    public void verifyOtp(String otp, boolean isAutoSuggested) {

        try {
            // An already-unregistered receiver throws IllegalArgumentException, which is ignored
            // so that verification continues.
            activity.getApplicationContext().unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException ignore) {
        }

        // An auto-suggested code is shown as a message, while a typed one switches to the loading
        // state.
        if (isAutoSuggested)
            requestOtp.showMessage(otp);
        else
            requestOtp.showLoading();

        showProgress(activity.getString(R.string.otp_verifying));

        HashMap params = new HashMap<>();

        params.put("phoneNumber", mobile);
        params.put("otp", otp);

        apiManager.get(params, VerifyConsumerResponse.class, this);
    }

    @Override
    public void resendOtp() {

        showProgress(activity.getString(R.string.otp_generating));

        HashMap params = new HashMap<>();
        params.put("phoneNumber", mobile);
        params.put("name", consumerName);
        params.put("dEmailId", UserUtils.getDemail());
        // createMode is sent as the integer 1, whereas AuthenticationManager.createConsumer sends
        // the string 0.
        params.put("createMode", 1);

        apiManager.getWithMap(params, GenerateOTPReqResponse.class, this);
        requestOtp.resetOtp();
    }

    @Override
    public void sendOtp() {

        HashMap params = new HashMap<>();
        params.put("phoneNumber", mobile);
        params.put("name", consumerName);
        params.put("dEmailId", UserUtils.getDemail());
        params.put("createMode", 1);

        apiManager.getWithMap(params, GenerateOTPReqResponse.class, this);
        // Unlike resendOtp, no progress is shown and the entered code is not reset.
        requestOtp.hideLoading();
    }

    @Override
    public void onSuccess(Response response) {

        dismissProgress();

        Object o = response.body;

        if (o instanceof GenerateOTPReqResponse) {
            GenerateOTPReqResponse otpResponse = (GenerateOTPReqResponse) o;

            // A successful generate reply stores nothing, because verifyOtp needs only the mobile
            // and the code.
            if (otpResponse == null || (!otpResponse.isSuccess() && callbackActivity != null)) {
                ((VerificationCallback) callbackActivity).onError(otpResponse.toString());
                return;
            }

        } else if (o instanceof VerifyConsumerResponse) {
            VerifyConsumerResponse verifyConsumerResponse = (VerifyConsumerResponse) o;

            if (verifyConsumerResponse != null
                    && verifyConsumerResponse.success
                    && verifyConsumerResponse.data != null
                    && verifyConsumerResponse.data.consumerId != null) {

                // Mobile is verified
                MyData myData = MyData.getInstance(activity);
                // The consumer id is unboxed to a long, and the null check above covers it.
                long consumerId = verifyConsumerResponse.data.consumerId;
                SharedPreferences.Editor editor = myData.context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE).edit();
                editor.putString("userId", String.valueOf(consumerId));
                // commit writes synchronously, so the id is saved before the callback activity
                // hears of success.
                editor.commit();

                requestOtp.showResendOption();
                if (callbackActivity != null)
                    ((VerificationCallback) callbackActivity).onSuccess("param_verified");

            } else {
                requestOtp.clearInput();
                if (callbackActivity != null)
                    ((VerificationCallback) callbackActivity).onError("");
            }
        }
    }
}
