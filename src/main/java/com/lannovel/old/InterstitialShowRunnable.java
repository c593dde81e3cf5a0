package com.lannovel.old;

import android.app.ProgressDialog;

/** Shows the screen's progress dialog with the message (on the UI thread it is posted to). */
public class InterstitialShowRunnable implements Runnable {

    private final int kind;
    private final BaseActivity activity;
    private final String message;

    public InterstitialShowRunnable(int kind, BaseActivity activity, String message) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.progressDialog2 == null) {
            activity.progressDialog2 = new ProgressDialog(activity);
            activity.progressDialog2.setCancelable(false);
        }
        activity.progressDialog2.setMessage(message);
        if (!activity.progressDialog2.isShowing()) {
            activity.progressDialog2.show();
        }
    }
}
