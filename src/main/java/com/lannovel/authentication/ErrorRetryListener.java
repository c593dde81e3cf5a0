package com.lannovel.authentication;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

/**
 * Result of the Facebook login button. A success asks the Graph API for the user ("me"), whose
 * answer goes to onFbMeResponseReceived; a cancel or an error goes to the login listener.
 */
public class ErrorRetryListener implements FacebookCallback<LoginResult> {

    private final FBAuthenticationProvider provider;

    public ErrorRetryListener(FBAuthenticationProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                provider.onFbMeResponseReceived(object, response);
            }
        }).executeAsync();
    }

    @Override
    public void onCancel() {
        provider.getLoginListener().onCancel();
    }

    @Override
    public void onError(FacebookException error) {
        provider.fireSocialLoginGA("facebook", false, false);
        provider.handleFbError(String.valueOf(error.getMessage()), error, false);
    }
}
