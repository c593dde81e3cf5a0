package com.lannovel.old;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

/** The "verify" button of the post-ad thank-you: verifies the ad's mobile number by OTP. */
public class verifyMobileNumber implements View.OnClickListener {

    public static final int REQUEST_VERIFY = 1;

    private final String mobile;

    public verifyMobileNumber(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), VerificationActivity.class);
        intent.putExtra("from", "thankyou");
        intent.putExtra("mobile", mobile);
        intent.putExtra("type", VerificationManager.VerificationType.Mobile);
        if (v.getContext() instanceof Activity) {
            ((Activity) v.getContext()).startActivityForResult(intent, REQUEST_VERIFY);
        } else {
            v.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
