package com.lannovel.old;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the "leave the application?" dialog of the second apply step closes the dialog and keeps
 * the user on the form.
 */
public class ApplyCancelDialogKeyListener implements DialogInterface.OnKeyListener {
    public final ApplyProfileFragmentB2 fragment;
    public final int mode;

    public ApplyCancelDialogKeyListener(ApplyProfileFragmentB2 fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        if (event.getAction() == KeyEvent.ACTION_UP) dialog.dismiss();
        return true;
    }
}
