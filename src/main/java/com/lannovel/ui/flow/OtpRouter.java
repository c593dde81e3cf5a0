/*
 * Always starts LoginWithOtpActivity for a result with an empty extras bundle. It accepts the
 * result only for request 1005 with RESULT_OK and a "verification_result" extra of "success".
 */
package com.lannovel.ui.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lannovel.verification.mobilelogin.LoginWithOtpActivity;

/**
 * OTP router
 */
public class OtpRouter implements Router {
    @Override
    public final boolean route(MediatorActivity mediatorActivity, Intent intent) {
        Intent i = new Intent(mediatorActivity, LoginWithOtpActivity.class);
        i.putExtras(new Bundle());
        mediatorActivity.startActivityForResult(i, 1005);
        return true;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            // Comparing from the literal means a missing extra yields false instead of throwing.
            return "success".equals(data.getStringExtra("verification_result"));
        }
        return false;
    }
}
