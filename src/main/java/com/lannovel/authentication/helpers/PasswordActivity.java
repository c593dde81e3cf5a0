package com.lannovel.authentication.helpers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.authentication.Fragments.ResetPasswordPage;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

/**
 * Sets a new password. Opened from a reset link (the intent's data: ResetPasswordPage sends its
 * ticket), or to change the logged-in user's password: the user's mobile is verified by OTP first
 * and the password is set in the session that verification returns.
 */
public class PasswordActivity extends AppCompatActivity {

    public static final int REQUEST_CHANGE_PASSWORD_OTP = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        if (savedInstanceState != null) {
            return;
        }
        String uri = getIntent().getDataString();
        if (uri != null) {
            Bundle args = new Bundle();
            args.putString("uri", uri);
            showResetPage(args);
        } else if (!TextUtils.isEmpty(UserUtils.getUserMobile())) {
            Intent intent = new Intent(this, VerificationActivity.class);
            intent.putExtra("from", "changepassword");
            intent.putExtra("type", VerificationManager.VerificationType.ForgotPassword);
            intent.putExtra("mobile", UserUtils.getUserMobile());
            intent.putExtra("title", getString(R.string.change_password));
            startActivityForResult(intent, REQUEST_CHANGE_PASSWORD_OTP);
        } else {
            Toast.makeText(this, getString(R.string.sign_in_prompt), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void showResetPage(Bundle args) {
        ResetPasswordPage page = new ResetPasswordPage();
        page.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.password_container, page, "ResetPasswordPage")
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHANGE_PASSWORD_OTP) {
            return;
        }
        if (data != null && "success".equals(data.getStringExtra("verification_result"))) {
            Bundle args = new Bundle();
            args.putString("response", data.getStringExtra("response"));
            args.putBoolean("is_from_change_password", true);
            showResetPage(args);
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
