package com.lannovel.jobs.ui.activities;

import android.content.DialogInterface;

/**
 * Buttons of the apply screen's dialogs, by kind. 0 - "OK" of the apply-limit error: the dialog
 * closes and so does the apply, which can't go on.
 */
public class DialogButtonListener implements DialogInterface.OnClickListener {

    public final ActivityNewApplyDetails activity;
    public final int kind;

    public DialogButtonListener(ActivityNewApplyDetails activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0) {
            activity.finish();
        }
    }
}
