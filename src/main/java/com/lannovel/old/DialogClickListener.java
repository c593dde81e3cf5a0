package com.lannovel.old;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog's close, cancel or OK control that only closes the dialog: as a dialog button (the
 * number tells which dialog) or as a view inside a dialog it was given.
 */
public class DialogClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Dialog dialog;
    public final int which;

    public DialogClickListener(int which) {
        this(null, which);
    }

    public DialogClickListener(Dialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int button) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
