package com.lannovel.old;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on a dialog that is closed only through its own controls (kind 1): back closes it too, and
 * no other key is taken.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final Dialog dialog;
    public final int kind;

    public DialogKeyListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            (dialog != null ? dialog : (Dialog) d).dismiss();
        }
        return true;
    }
}
