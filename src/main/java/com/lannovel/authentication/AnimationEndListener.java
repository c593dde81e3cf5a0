package com.lannovel.authentication;

import android.view.View;

import com.facebook.login.widget.LoginButton;

/**
 * Click on the Facebook login container: passed on to the SDK's login button inside it.
 */
public class AnimationEndListener implements View.OnClickListener {

    private final FBAuthenticationProvider provider;
    private final LoginButton loginButton;

    public AnimationEndListener(FBAuthenticationProvider provider, LoginButton loginButton) {
        this.provider = provider;
        this.loginButton = loginButton;
    }

    @Override
    public void onClick(View v) {
        loginButton.performClick();
    }
}
