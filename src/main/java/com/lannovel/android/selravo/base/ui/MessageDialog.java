package com.lannovel.android.selravo.base.ui;

import com.lannovel.R;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * A title and a message with an OK button. clickListener, when set, is told of the OK tap; the
 * dialog closes either way.
 */
public class MessageDialog {

    public final Context context;
    public View.OnClickListener clickListener;
    public AlertDialog dialog;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public void show(String title, String message) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        View okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
