package com.lannovel.escrow.utils;

import android.app.AlertDialog;
import android.view.View;

/** "Cancel" of the price-offer dialog: the listener gets the dialog. */
public class AuthCallbackHandler implements View.OnClickListener {

    public final DialogUtils.InputDialogListener listener;
    public final AlertDialog dialog;

    public AuthCallbackHandler(DialogUtils.InputDialogListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        listener.onCancelOffer(dialog);
    }
}
