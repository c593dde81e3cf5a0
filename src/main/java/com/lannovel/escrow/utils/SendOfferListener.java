package com.lannovel.escrow.utils;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/** "Send offer" of an AppCompat price-offer dialog: the listener gets the dialog and the amount typed. */
public class SendOfferListener implements View.OnClickListener {

    public final DialogUtils.InputAlertDialogListener listener;
    public final AlertDialog dialog;
    public final EditText input;

    public SendOfferListener(DialogUtils.InputAlertDialogListener listener, AlertDialog dialog, EditText input) {
        this.listener = listener;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        listener.onSendOffer(dialog, input.getText().toString().trim());
    }
}
