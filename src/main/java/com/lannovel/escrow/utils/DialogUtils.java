/*
 * Shows a modal price-offer dialog that displays the current price with a rupee sign, optionally
 * struck through, and takes a new price in a text field. The two buttons get click handlers built
 * from the caller's listener and the dialog. InputDialogData supplies the dialog title and the
 * price message.
 */
package com.lannovel.escrow.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovel.R;

public class DialogUtils {

    /**
     * The dialog is shown before this method returns. The returned dialog lets the caller dismiss
     * it.
     */
    public static AlertDialog showOfferInputDialog(Context context, InputDialogData inputDialogData, final InputDialogListener inputDialogListener, boolean strikethroughPrice) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_input_alert, null);

        final TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        tvTitle.setText("Current Offer Price");
        if (TextUtils.isEmpty("Current Offer Price")) {
            tvTitle.setVisibility(View.GONE);
        }

        final TextView tvMessage = (TextView) dialogView.findViewById(R.id.dialog_message);
        StringBuilder suggestMessage = new StringBuilder();
        // U+20B9 is the Indian rupee sign, placed before the price text.
        suggestMessage.append("\u20B9");
        suggestMessage.append(inputDialogData.message);
        tvMessage.setText(suggestMessage.toString());

        if (strikethroughPrice) {
            tvMessage.setPaintFlags(tvMessage.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The emptiness check runs on the raw message, not on the text with the rupee sign added.
        if (TextUtils.isEmpty(inputDialogData.message)) {
            tvMessage.setVisibility(View.GONE);
        }

        final EditText etInput = (EditText) dialogView.findViewById(R.id.dialog_et_input);
        etInput.setHint("New Price");
        // The input field takes focus and the soft keyboard is requested, so the user can type at
        // once.
        etInput.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);


        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        builder.setTitle(inputDialogData.title);
        // The dialog cannot be cancelled, so it closes only through the buttons' handlers.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();

        alertDialog.show();

        // The buttons belong to the inflated layout, so handlers can be attached after show().
        final TextView button1 = (TextView) dialogView.findViewById(R.id.dialog_btn_first);
        button1.setText("Send Offer");

        final TextView button2 = (TextView) dialogView.findViewById(R.id.dialog_btn_second);
        button2.setText("Cancel");


        // The send handler is given the input field so it can read the typed amount.
        button1.setOnClickListener(new CardFormWatcher(inputDialogListener, alertDialog, etInput));

        button2.setOnClickListener(new AuthCallbackHandler(inputDialogListener, alertDialog));

        return alertDialog;


    }


    /**
     * Text for the dialog. The title defaults to "Title" and the message defaults to empty, which
     * hides the price line.
     */
    public static class InputDialogData {
        /**
         * Title of dialog
         */
        public String title = "Title";

        /**
         * Message part in dialog
         */
        public String message = "";
    }

    /** As InputDialogListener, for a price-offer dialog built with AppCompat's AlertDialog. */
    public interface InputAlertDialogListener {
        void onSendOffer(androidx.appcompat.app.AlertDialog alertDialog, String amount);

        void onCancelOffer(androidx.appcompat.app.AlertDialog alertDialog);
    }

    /**
     * Callbacks for the dialog's two buttons. Each one receives the dialog so it can be dismissed.
     */
    public interface InputDialogListener {
        void onSendOffer(AlertDialog alertDialog, String amount);

        void onCancelOffer(AlertDialog alertDialog);
    }
}
