package com.lannovel.userv2.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.AuthenticationProvider;
import com.lannovel.authentication.LoginListener;
import com.lannovel.authentication.Fragments.LoginPage;

/**
 * The login screen. It hosts LoginPage (mobile OTP login, or id and password) and the pages it
 * opens (OTP login, forgot password, register), listens to AuthenticationManager, and finishes
 * with the outcome once a provider reports the login.
 * <p>
 * Started through AccountHelper (the intent carries "isSkippable"), it answers RESULT_LOGIN_DONE
 * after a login, or after a skip when the login may be skipped, and RESULT_LOGIN_EXIT when left
 * without one; other callers get RESULT_OK or RESULT_CANCELED.
 */
public class LoginActivity extends AppCompatActivity implements LoginActivityNavigationManager, LoginListener {

    public static final int RESULT_LOGIN_DONE = 2;
    public static final int RESULT_LOGIN_EXIT = 4;

    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        AuthenticationManager.INSTANCE.init(getApplicationContext());
        AuthenticationManager.INSTANCE.addLoginListener(this);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            if (!args.containsKey("isMobileId")) {
                args.putBoolean("isMobileId", true);
            }
            LoginPage loginPage = new LoginPage();
            loginPage.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.containerFrame, loginPage, LoginPage.class.getSimpleName())
                    .commit();
        } else {
            AuthenticationManager.INSTANCE.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getTitle());
        }
    }

    /** Whether this login was asked for through AccountHelper (at launch or before a screen). */
    public final boolean isAccountHelperLogin() {
        return getIntent().getExtras() != null && getIntent().getExtras().containsKey("isSkippable");
    }

    public final boolean isSkippable() {
        return getIntent().getBooleanExtra("isSkippable", false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        if (isAccountHelperLogin()) {
            setResult(isSkippable() ? RESULT_LOGIN_DONE : RESULT_LOGIN_EXIT);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the social providers (Google, Facebook) get the results of their sign-in screens
        AuthenticationManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AuthenticationManager.INSTANCE.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        AuthenticationManager.INSTANCE.removeLoginListener(this);
        dismissProgress();
        super.onDestroy();
    }

    public final void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window is already gone
            }
        }
    }

    @Override
    public void onLoginSuccess(AuthenticationContext authenticationContext) {
        dismissProgress();
        setResult(isAccountHelperLogin() ? RESULT_LOGIN_DONE : RESULT_OK);
        finish();
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onLoginError(Exception e, boolean isRetryable) {
        dismissProgress();
        // the pages show the errors of the OTP flows themselves; a message here comes from a provider
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProviderSelected(AuthenticationProvider provider) {
        showProgress();
    }

    @Override
    public void onCancel() {
        dismissProgress();
    }
}
