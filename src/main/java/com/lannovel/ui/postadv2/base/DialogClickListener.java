package com.lannovel.ui.postadv2.base;

import android.app.Dialog;
import android.view.View;

/** The close icon (0) and the cancel button (1) of the description edit dialog close it. */
public class DialogClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int type;

    public DialogClickListener(Dialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
