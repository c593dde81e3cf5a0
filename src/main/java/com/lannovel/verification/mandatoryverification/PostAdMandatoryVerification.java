package com.lannovel.verification.mandatoryverification;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.verification.postad.PostAdVerification;

/**
 * Post-ad mobile verification that the ad cannot skip: the OTP screen tells the user that the
 * number must be verified.
 */
public class PostAdMandatoryVerification extends PostAdVerification {

    @Override
    public void init(AppCompatActivity activity, Bundle extras) {
        super.init(activity, extras);
        requestOtp.handleResponse(Boolean.TRUE, "postad_mandatory");
    }
}
