package com.lannovel.jobs.ui.activities;

import android.content.DialogInterface;

/**
 * "Ok" of the communication screen's dialogs, by kind. 1 - the recruiter's database pack has
 * expired: nothing can be sent, so the screen closes.
 */
public class DialogOkClickListener implements DialogInterface.OnClickListener {

    public final CommunicationActivity activity;
    public final int kind;

    public DialogOkClickListener(CommunicationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            activity.finish();
        }
    }
}
