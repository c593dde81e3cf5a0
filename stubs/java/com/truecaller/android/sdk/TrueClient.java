/*
 * Stand-in for the Truecaller SDK (com.truecaller.android.sdk), which no registry serves:
 * Truecaller sign-in cannot be had here. Only the members the app calls, under the names it
 * calls them by. The Truecaller app is never found (TrueButton.isUsable() is false), so the app hides its
 * Truecaller option and no profile or error is ever delivered.
 */
package com.truecaller.android.sdk;

import android.content.Context;

public class TrueClient {
    private final ITrueCallback callback;

    public TrueClient(Context context, ITrueCallback callback) {
        this.callback = callback;
    }

    public ITrueCallback getCallback() {
        return callback;
    }
}
