package com.lannovel.authentication;

import android.view.View;

import com.lannovel.old.utils.GATracker;

/**
 * Click on the Facebook login button: tracks the attempt and tells the listener that Facebook was
 * chosen. The SDK button itself starts the login.
 */
public class EmptyButtonListener implements View.OnClickListener {

    private final FBAuthenticationProvider provider;

    public EmptyButtonListener(FBAuthenticationProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        if ("silentlogin".equalsIgnoreCase(provider.mFrom)) {
            GATracker.trackEvent("lannovel", "lannovel_silent_login_chat", "_sociallogin_facebook_initiate");
        } else {
            GATracker.trackEvent("lannovel", "lannovel_login", "_fb_initiate");
        }
        provider.getLoginListener().onProviderSelected(provider);
    }
}
