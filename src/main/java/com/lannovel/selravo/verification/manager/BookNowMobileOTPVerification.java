/*
 * Runs a booking-confirmation OTP flow on top of MobileVerification, using a services API manager
 * set to BOOK_NOW. sendOtp and resendOtp request a code for the mobile, with the booking number as
 * the transaction id. The generate reply's reference id is saved and sent back by verifyOtp along
 * with the entered code. onSuccess tells the two reply types apart by class. A failed generate
 * reply is reported as an error. A fully successful verification reports verified to the callback
 * activity, and any other verification result clears the input.
 */
package com.lannovel.selravo.verification.manager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.verification.model.GenerateOTPReqResponse;
import com.lannovel.selravo.verification.model.OTPVerificationResponse;
import com.lannovel.verification.VerificationCallback;
import com.lannovel.verification.ViewManager;
import com.lannovel.verification.mobile.MobileVerification;

import java.util.HashMap;

public class BookNowMobileOTPVerification extends MobileVerification {

    /**
     * referenceId stays null until a generate reply succeeds; bookingNumber comes from
     * param_booking_num at init.
     */
    public String referenceId, bookingNumber;

    @Override
    public void init(AppCompatActivity activity, Bundle bundle) {
        super.init(activity, bundle);
        bookingNumber = bundle.getString("param_booking_num");
        apiManager = new ServicesMobileOTPApiManager(ServicesHelper.ServiceMetaType.BOOK_NOW);
    }

    @Override
    public void verifyOtp(String otp, boolean isAutoSuggested) {

        try {
            // The SMS receiver may already be unregistered, for example on a second verify
            // attempt; the IllegalArgumentException that follows is ignored.
            activity.getApplicationContext().unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            // ignore
        }

        // An auto-suggested code is shown as a message, while a typed one switches to the loading
        // state.
        if (isAutoSuggested)
            requestOtp.showMessage(otp);
        else
            requestOtp.showLoading();

        showProgress(activity.getString(R.string.otp_verifying));

        HashMap params = new HashMap<>();

        params.put("referenceId", referenceId);
        params.put("type", "USER_VERIFICATION_BOOKING_CONFIRMATION");
        params.put("otp", otp);

        apiManager.get(params, OTPVerificationResponse.class, this);
    }

    @Override
    public void resendOtp() {

        showProgress(activity.getString(R.string.otp_generating));

        HashMap params = new HashMap<>();
        params.put("phoneNumber", mobile);
        params.put("transactionId", bookingNumber);
        params.put("type", "USER_VERIFICATION_BOOKING_CONFIRMATION");
        apiManager.getWithMap(params, GenerateOTPReqResponse.class, this);

        // Resend shows progress and resets the entered code, whereas sendOtp only hides the
        // loading state.
        requestOtp.resetOtp();
    }

    @Override
    public void sendOtp() {

        HashMap params = new HashMap<>();
        params.put("phoneNumber", mobile);
        params.put("transactionId", bookingNumber);
        params.put("type", "USER_VERIFICATION_BOOKING_CONFIRMATION");
        apiManager.getWithMap(params, GenerateOTPReqResponse.class, this);

        requestOtp.hideLoading();
    }

    @Override
    public void onSuccess(Response response) {

        dismissProgress();

        Object o = response.body;
        if (o instanceof GenerateOTPReqResponse) {
            GenerateOTPReqResponse otpResponse = (GenerateOTPReqResponse) o;

            // The error text passed on is String.valueOf of the reply object.
            if (otpResponse == null || !otpResponse.isSuccess()) {
                if (callbackActivity != null)
                    ((VerificationCallback) callbackActivity).onError(String.valueOf(otpResponse));
                return;
            }

            // The saved reference id is required by the next verifyOtp call.
            referenceId = otpResponse.getData().getReferenceId();

        } else if (o instanceof OTPVerificationResponse) {
            OTPVerificationResponse verifyResponse = (OTPVerificationResponse) o;
            // Success needs both the outer flag and the data's own flag; for example, an outer
            // true with a data false clears the input.
            if (verifyResponse != null && verifyResponse.isSuccess() && verifyResponse.getData() != null && verifyResponse.getData().isSuccess()) {
                requestOtp.showResendOption();
                if (callbackActivity != null)
                    ((VerificationCallback) callbackActivity).onSuccess("verified");
            } else
                requestOtp.clearInput();

        }
    }

    @Override
    public void onError(NetworkException exception) {
        super.onError(exception);
    }
}
