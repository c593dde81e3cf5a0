/*
 * Stand-in for the Truecaller SDK (com.truecaller.android.sdk), which no registry serves:
 * Truecaller sign-in cannot be had here. Only the members the app calls, under the names it
 * calls them by. The Truecaller app is never found (TrueButton.isUsable() is false), so the app hides its
 * Truecaller option and no profile or error is ever delivered.
 */
package com.truecaller.android.sdk;

public interface ITrueCallback {
    /** The user's profile was shared. */
    void onSuccessProfileShared(TrueProfile profile);

    /** The profile could not be had. */
    void onFailureProfileShared(TrueError error);
}
