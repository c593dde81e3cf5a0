package com.lannovel.jobs.ui.fragments;

import android.content.DialogInterface;

/**
 * Dismiss handler of JobsHelper's dialog (kind 5). The dialog is kept after it closes, so that the
 * next JobsHelper.showDialog shows it again; nothing is released here.
 */
public class DismissListener implements DialogInterface.OnDismissListener {

    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
