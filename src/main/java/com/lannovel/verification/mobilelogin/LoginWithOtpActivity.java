package com.lannovel.verification.mobilelogin;

import android.content.Intent;

import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.userv2.login.LoginActivity;

/**
 * The login screen in its mobile OTP mode, for flows that need a verified login: a login answers
 * RESULT_OK with "verification_result" "success".
 */
public class LoginWithOtpActivity extends LoginActivity {

    @Override
    public void onLoginSuccess(AuthenticationContext authenticationContext) {
        dismissProgress();
        Intent data = new Intent();
        data.putExtra("verification_result", "success");
        setResult(RESULT_OK, data);
        finish();
    }
}
