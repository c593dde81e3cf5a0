package dialogs;

import android.content.DialogInterface;

import com.lannovel.paymentrevamp.GSTForm;

/**
 * The buttons of the GST form's "unsaved changes" prompt. kind 0: enter again (the prompt
 * closes); kind 1: discard (the form closes too).
 */
public class DialogButtonListener implements DialogInterface.OnClickListener {
    private final GSTForm form;
    private final int kind;

    public DialogButtonListener(GSTForm form, int kind) {
        this.form = form;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            form.hideKeyboardAndDismiss(dialog);
        } else {
            dialog.dismiss();
        }
    }
}
