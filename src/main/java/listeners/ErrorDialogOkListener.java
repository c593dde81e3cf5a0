package listeners;

import android.content.DialogInterface;

import com.lannovel.selravo.ui.widgets.ServicesInfoDialogFragment;

/**
 * The button of the services info dialog (case 17): the dialog's own listener, when one is set,
 * hears the tap, and the dialog closes.
 */
public class ErrorDialogOkListener implements DialogInterface.OnClickListener {

    public final ServicesInfoDialogFragment fragment;
    public final int type;

    public ErrorDialogOkListener(ServicesInfoDialogFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.listener != null) {
            fragment.listener.onClick(dialog, which);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
