package com.lannovel.authentication;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.authentication.NewLoginResponse;

import org.json.JSONException;

import java.util.Map;

/**
 * Answer of the social login API for a Facebook or Account Kit login. A granted login stores the
 * user and sets the login flag of its type; anything else closes the Facebook session and reports
 * the error.
 */
public class SocialLoginCallback implements Callback<String> {

    private final FBAuthenticationProvider provider;
    private final Map<String, String> params;
    private final boolean isAccountKitPhone;

    public SocialLoginCallback(FBAuthenticationProvider provider, Map<String, String> params, boolean isAccountKitPhone) {
        this.provider = provider;
        this.params = params;
        this.isAccountKitPhone = isAccountKitPhone;
    }

    private String type() {
        return params == null || params.get("type") == null ? "facebook" : params.get("type");
    }

    @Override
    public void onSuccess(Response<String> response) {
        NewLoginResponse.LoginApplicationV2 user = SocialLoginResponseCallback.grantedUser(response.body);
        if (user == null || provider.authenticationContext == null) {
            fail(SocialLoginResponseCallback.message(response.body, "Login failed"));
            return;
        }
        try {
            // saveUserData starts by clearing the stored keys, so the login flag is set after it
            AuthenticationManager.INSTANCE.saveUserData(
                    SocialLoginResponseCallback.putUser(provider.authenticationContext.getAuthParams(), user));
        } catch (JSONException e) {
            fail(e.getMessage());
            return;
        }
        provider.setLoginFlag(type());
        provider.fireSocialLoginGA(type(), true, isAccountKitPhone);
        AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(provider);
        provider.getLoginListener().onLoginSuccess(provider.authenticationContext);
    }

    @Override
    public void onError(NetworkException exception) {
        String body = exception.response != null && exception.response.body != null
                ? exception.response.body.toString() : null;
        fail(SocialLoginResponseCallback.message(body, exception.getMessage()));
    }

    private void fail(String message) {
        provider.fireSocialLoginGA(type(), false, isAccountKitPhone);
        provider.handleFbError(String.valueOf(message), new Exception(message), true);
    }
}
