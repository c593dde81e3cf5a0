package com.lannovel.authentication.authproviderv2;

import android.app.Activity;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.authentication.PostAdLoginResponse;

/**
 * Answer of the post-ad login with a Truecaller profile: the user is logged in like a mobile
 * login, or the failure is shown and reported.
 */
public class TrueCallerPostAdCallback implements Callback<PostAdLoginResponse> {

    private final LannovelAuthenticationProviderv2 provider;
    private final Activity activity;

    public TrueCallerPostAdCallback(LannovelAuthenticationProviderv2 provider, Activity activity) {
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<PostAdLoginResponse> response) {
        PostAdLoginResponse body = response.body;
        if (body == null || body.PostAdLoginApplicationResponse == null
                || body.PostAdLoginApplicationResponse.PostAdLoginApplication == null) {
            onError(new NetworkException(response));
            return;
        }
        try {
            provider.handlePostLoginResponse(provider.getNewLoginResponse(body));
        } catch (Exception e) {
            provider.getLoginListener().onLoginError(e, true);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, activity.getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
        }
        provider.onMobileLoginError();
    }
}
