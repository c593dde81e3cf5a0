package com.lannovel.authentication;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ResultCallback;
import com.lannovel.old.utils.GATracker;

/**
 * Late result of the silent Google sign-in that revalidates a stored session: a failure is
 * tracked as a session timeout, as when the result is at hand at once.
 */
public class SilentSignInResultCallback implements ResultCallback<GoogleSignInResult> {

    private final GoogleAuthProvider provider;

    public SilentSignInResultCallback(GoogleAuthProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onResult(GoogleSignInResult result) {
        if (!result.isSuccess()) {
            AuthenticationManager.trackSessionDuration(GATracker.CODE.SESSION_TIMEOUT.toString(), provider,
                    GoogleAuthProvider.KEY_LOGGED_IN_TIMESTAMP);
        }
    }
}
