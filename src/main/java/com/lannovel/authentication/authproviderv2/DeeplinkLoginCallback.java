package com.lannovel.authentication.authproviderv2;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.authentication.NewLoginResponse;

/**
 * Answer of the login by a deep link's session token: the progress dialog closes, and the user of
 * the answer is logged in, or the failure is shown and reported.
 */
public class DeeplinkLoginCallback implements Callback<NewLoginResponse> {

    private final LannovelAuthenticationProviderv2 provider;
    private final ProgressDialog progressDialog;
    private final Context context;

    public DeeplinkLoginCallback(LannovelAuthenticationProviderv2 provider, ProgressDialog progressDialog, Context context) {
        this.provider = provider;
        this.progressDialog = progressDialog;
        this.context = context;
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
    public void onSuccess(Response<NewLoginResponse> response) {
        dismiss();
        NewLoginResponse body = response.body;
        if (body == null || body.LoginApplicationV2Response == null || body.LoginApplicationV2Response.LoginApplicationV2 == null) {
            onError(new NetworkException(response));
            return;
        }
        provider.handlePostLoginResponse(body);
    }

    @Override
    public void onError(NetworkException exception) {
        dismiss();
        Toast.makeText(context, context.getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
        provider.onMobileLoginError();
    }
}
