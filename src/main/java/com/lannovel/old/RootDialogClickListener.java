package com.lannovel.old;

import android.content.DialogInterface;

import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * The buttons of the rooted-device warning at launch: 0 (yes) remembers the answer and starts
 * the app, 1 (no) closes it.
 */
public class RootDialogClickListener implements DialogInterface.OnClickListener {

    private final SplashActivity activity;
    private final int button;

    public RootDialogClickListener(SplashActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (button == 0) {
            SharedPreferenceManager.putBoolean(activity.getApplicationContext(), "root_detected", true);
            activity.initLaunch();
        } else {
            activity.finish();
        }
    }
}
