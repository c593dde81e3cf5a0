/*
 * Stand-in for the Truecaller SDK (com.truecaller.android.sdk), which no registry serves:
 * Truecaller sign-in cannot be had here. Only the members the app calls, under the names it
 * calls them by. The Truecaller app is never found (TrueButton.isUsable() is false), so the app hides its
 * Truecaller option and no profile or error is ever delivered.
 */
package com.truecaller.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TrueButton extends Button {
    private TrueClient trueClient;

    public TrueButton(Context context) {
        super(context);
    }

    public TrueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the Truecaller app can share a profile on this device: never here. */
    public boolean isUsable() {
        return false;
    }

    public void setTrueClient(TrueClient trueClient) {
        this.trueClient = trueClient;
    }
}
