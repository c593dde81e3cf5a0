package com.lannovel.escrow.utils;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/** "Send offer" of the price-offer dialog: the listener gets the dialog and the amount typed. */
public class CardFormWatcher implements View.OnClickListener {

    public final DialogUtils.InputDialogListener listener;
    public final AlertDialog dialog;
    public final EditText input;

    public CardFormWatcher(DialogUtils.InputDialogListener listener, AlertDialog dialog, EditText input) {
        this.listener = listener;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        listener.onSendOffer(dialog, input.getText().toString().trim());
    }
}
