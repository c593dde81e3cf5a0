package com.lannovel.authentication;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

/**
 * Logs the Facebook user out of the app once the SDK drops the access token.
 */
public class FBAccessTokenTracker extends AccessTokenTracker {

    private final FBAuthenticationProvider provider;

    public FBAccessTokenTracker(FBAuthenticationProvider provider) {
        this.provider = provider;
    }

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        if (currentAccessToken == null && provider.isLoggedIn()) {
            provider.logOut();
        }
    }
}
