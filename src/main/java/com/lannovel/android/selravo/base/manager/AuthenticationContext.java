package com.lannovel.android.selravo.base.manager;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The services login flow: mobile verification through the host app's screens, then the checks
 * that the number is verified and a token is held. Each step is reported to the
 * AuthenticationCallback as an AUTH_STATE.
 */
public interface AuthenticationContext {

    /** How the number is checked: by an OTP the user types, or by a missed call. */
    enum VALIDATION_TYPE {
        VALIDATION_OTP,
        VALIDATION_MISS_CALL
    }

    enum AUTH_STATE {
        AUTH_IN_PROGRESS,
        AUTH_CANCELLED,
        AUTH_VALIDATION_ERROR,
        AUTH_VALIDATION_FINISHED,
        AUTH_CREATE_USER_BY_OTP,
        AUTH_ADD_NUMBER_TO_EXISTING_USER_OTP
    }

    interface AuthenticationCallback {
        void onAuthStateChanged(AUTH_STATE state);
    }

    void startMobileLogin(AppCompatActivity activity, String mobile, String reason);

    void startMobileLoginFromFragment(Fragment fragment, String mobile, String reason, int requestCode);

    void startAddMobile(AppCompatActivity activity);

    void startAddMobileFromFragment(Fragment fragment, int requestCode);

    void onVerificationResult(Intent data, ConsumerDetailsContext consumerDetails);

    void startOtpValidation(ConsumerDetailsContext consumerDetails);

    void validateVerifiedMobile(ConsumerDetailsContext consumerDetails);

    void startValidation(ConsumerDetailsContext consumerDetails, VALIDATION_TYPE type);

    void stop();
}
