package dialog;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog; the number tells which dialog it belongs to. */
public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int which;

    public DismissDialogListener(int which) {
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
    }
}
