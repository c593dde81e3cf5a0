/*
 * Handles results from activities started by the form. For request 1001, success clears the form
 * manager's dialog listener and any other result finishes the activity. All other codes are
 * ignored.
 */
package com.lannovel.ui.postadv2.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.postadv2.ActivityResultManager;
import com.lannovel.ui.postadv2.FormManager;

public class NetworkActivityResultHandler implements ActivityResultManager {
    public final FormManager formManager;
    public final AppCompatActivity activity;

    public NetworkActivityResultHandler(FormManager formManager, AppCompatActivity activity) {
        this.formManager = formManager;
        this.activity = activity;
    }

    @Override
    public final void handleActivityResult(int resultCode, int code) {
        switch (resultCode) {
            case 1001:
                if (code == Activity.RESULT_OK) {
                    formManager.setDialogListener(null);
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
