package dialogs;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog (OK on an information, Cancel on a question); the
 * number tells which dialog it belongs to.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int which;

    public DismissDialogListener(int which) {
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
