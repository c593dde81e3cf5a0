package listeners;

import android.app.Dialog;
import android.view.View;

/** A button that closes its dialog; the number tells which dialog of its screen it belongs to. */
public class DialogDismissListener implements View.OnClickListener {

    private final Dialog dialog;
    public final int which;

    public DialogDismissListener(Dialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
