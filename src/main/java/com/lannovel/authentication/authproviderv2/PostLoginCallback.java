package com.lannovel.authentication.authproviderv2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.models.authentication.NewLoginResponse;
import com.lannovel.old.utils.GATracker;

/**
 * Answer of the password login: a granted login is stored by the provider, a refused one or a
 * failed call reaches the login listener with the server's message.
 */
public class PostLoginCallback implements Callback<NewLoginResponse> {

    private final LannovelAuthenticationProviderv2 provider;
    private final AuthenticationContext authenticationContext;
    private final String userId;

    public PostLoginCallback(LannovelAuthenticationProviderv2 provider, AuthenticationContext authenticationContext, String userId) {
        this.provider = provider;
        this.authenticationContext = authenticationContext;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Response<NewLoginResponse> response) {
        NewLoginResponse body = response.body;
        if (body == null || body.LoginApplicationV2Response == null || body.LoginApplicationV2Response.LoginApplicationV2 == null) {
            fail(null);
            return;
        }
        NewLoginResponse.LoginApplicationV2 user = body.LoginApplicationV2Response.LoginApplicationV2;
        if (!user.isAuth() && !"success".equalsIgnoreCase(user.getCode())) {
            fail(user.getMessage());
            return;
        }
        provider.handleLoginSuccess(body, authenticationContext.getAuthParams(), true);
    }

    @Override
    public void onError(NetworkException exception) {
        String message = null;
        Object body = exception.response == null ? null : exception.response.body;
        if (body instanceof NewLoginResponse) {
            NewLoginResponse loginResponse = (NewLoginResponse) body;
            if (loginResponse.LoginApplicationV2Response != null && loginResponse.LoginApplicationV2Response.LoginApplicationV2 != null) {
                message = loginResponse.LoginApplicationV2Response.LoginApplicationV2.getMessage();
            }
        } else if (body instanceof String) {
            try {
                NewLoginResponse loginResponse = new Gson().fromJson((String) body, NewLoginResponse.class);
                message = loginResponse.LoginApplicationV2Response.LoginApplicationV2.getMessage();
            } catch (Exception e) {
                message = null;
            }
        }
        fail(message);
    }

    private void fail(String message) {
        String kind = userId != null && userId.contains("@") ? "_fail_email_" : "_fail_mobile_";
        if ("silentlogin".equalsIgnoreCase(provider.mFrom)) {
            GATracker.trackEvent("lannovel", "lannovel_silent_login_chat_response", kind + message);
        } else {
            GATracker.trackEvent("lannovel", "lannovel_login_response", kind + message);
        }
        provider.getLoginListener().onLoginError(
                new LannovelAuthenticationProviderv2.LoginException(TextUtils.isEmpty(message) ? "Login failed" : message), true);
    }
}
