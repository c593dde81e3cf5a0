package com.lannovel.authentication;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Result of the Google sign-out that a logout asks for. The app has already dropped the user, so
 * the outcome needs no action.
 */
public class SignOutResultCallback implements ResultCallback<Status> {

    @Override
    public void onResult(Status status) {
    }
}
