package com.lannovel.escrow.utils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** "Cancel" of an AppCompat price-offer dialog: the listener gets the dialog. */
public class CancelOfferListener implements View.OnClickListener {

    public final DialogUtils.InputAlertDialogListener listener;
    public final AlertDialog dialog;

    public CancelOfferListener(DialogUtils.InputAlertDialogListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        listener.onCancelOffer(dialog);
    }
}
