package com.lannovel.authentication.authproviderv2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * Answer of the registration with a Truecaller profile: its body is a login answer, handled like a
 * completed mobile login; a failure is shown and reported.
 */
public class TrueCallerRegisterCallback implements Callback<String> {

    private final LannovelAuthenticationProviderv2 provider;
    private final ProgressDialog progressDialog;
    private final Activity activity;

    public TrueCallerRegisterCallback(LannovelAuthenticationProviderv2 provider, ProgressDialog progressDialog, Activity activity) {
        this.provider = provider;
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    private void dismiss() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // the window is already gone
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        dismiss();
        provider.onMobileLoginComplete(response.body);
    }

    @Override
    public void onError(NetworkException exception) {
        dismiss();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, activity.getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
        }
        provider.onMobileLoginError();
    }
}
