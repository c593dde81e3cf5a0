/*
 * Stand-in for the Facebook SDK 3 UiLifecycleHelper (com.facebook), which no registry serves:
 * Facebook sharing cannot be had here. It keeps the share dialog calls handed to it; as no share
 * dialog can be shown, none ever completes.
 */
package com.facebook;

import android.app.Activity;

import com.facebook.widget.FacebookDialog;

import java.util.ArrayList;
import java.util.List;

public class UiLifecycleHelper {

    /** Told when the Facebook session changes; there is no session here. */
    public interface StatusCallback {
        void call();
    }

    private final Activity activity;
    private final List<FacebookDialog.PendingCall> pendingCalls = new ArrayList<>();

    public UiLifecycleHelper(Activity activity, StatusCallback callback) {
        this.activity = activity;
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
        if (pendingCall != null) {
            pendingCalls.add(pendingCall);
        }
    }
}
