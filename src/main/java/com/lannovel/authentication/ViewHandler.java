package com.lannovel.authentication;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

/**
 * Answer to the revoke of the Facebook permissions: the SDK session is closed whatever the answer,
 * then the given job (if any) runs.
 */
public class ViewHandler implements GraphRequest.Callback {

    private final FBAuthenticationProvider provider;
    private final Runnable postRunnable;

    public ViewHandler(FBAuthenticationProvider provider, Runnable postRunnable) {
        this.provider = provider;
        this.postRunnable = postRunnable;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        LoginManager.getInstance().logOut();
        if (postRunnable != null) {
            postRunnable.run();
        }
    }
}
