package errordialog;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * OK on an error that leaves the screen with nothing to show (kind 6: the account could not be
 * loaded): the dialog closes and so does the screen.
 */
public class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public ErrorDialogOkListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
