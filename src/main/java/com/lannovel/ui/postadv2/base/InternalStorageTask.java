package com.lannovel.ui.postadv2.base;

import android.content.DialogInterface;

/** "Continue" on the resume-draft dialog: the draft stays on screen. */
public class InternalStorageTask implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
