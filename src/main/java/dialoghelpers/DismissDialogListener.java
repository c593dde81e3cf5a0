package dialoghelpers;

import android.content.DialogInterface;

/** 22 - a tap on an entry of the ad page's attribute list dialog closes it. */
public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int type;

    public DismissDialogListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
