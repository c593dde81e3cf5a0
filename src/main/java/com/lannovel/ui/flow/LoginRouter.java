/*
 * Starts LoginActivity for a result when no user is logged in, and lets the flow continue only if
 * a login exists once that activity returns.
 */
package com.lannovel.ui.flow;

import android.content.Intent;
import android.os.Bundle;

import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.userv2.login.LoginActivity;

/**
 * Login router
 */
public class LoginRouter implements Router {

    /**
     * Extras copied onto the login intent; ChatLoginRouterQueueProvider sets "from" to
     * "silentlogin" here, while LoginRouterQueueProvider leaves it unset.
     */
    public Bundle extras;

    @Override
    public final boolean route(MediatorActivity mediatorActivity, Intent intent) {
        if (!AuthenticationManager.INSTANCE.isLoggedIn()) {
            Intent loginIntent = new Intent(mediatorActivity, LoginActivity.class);
            loginIntent.putExtras(extras);
            mediatorActivity.startActivityForResult(loginIntent, 1);
            // moving to login activity
            return true;
        }
        // done with Login router
        return false;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one used in route; the result code is ignored, and the login
        // state alone decides.
        if (requestCode == 1) {
            // this is signing in
            return AuthenticationManager.INSTANCE.isLoggedIn();
        }
        return false;
    }
}
