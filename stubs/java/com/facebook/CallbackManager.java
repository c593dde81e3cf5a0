/*
 * Stand-in for the Facebook Login SDK (com.facebook), which this build does not ship: Facebook
 * sign-in cannot be had here. Only the members the app calls; no session can be opened, so a
 * login attempt ends in the registered callback's onError.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // no Facebook activity is ever started, so no result is ours
                    return false;
                }
            };
        }
    }
}
