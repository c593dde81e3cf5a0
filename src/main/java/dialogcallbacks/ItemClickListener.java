package dialogcallbacks;

import android.content.DialogInterface;

import com.lannovel.ui.postadv2.PostAdDialogListener;
import com.lannovel.ui.postadv2.base.BasePostAdFormPageManager;

/**
 * Dialog buttons, by type. 18: "Leave" on the post-ad exit dialog; the exit is tracked and the
 * listener closes the form (keeping a draft). cancelable tells whether the dialog may be
 * dismissed without an answer.
 */
public class ItemClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object host;
    public final PostAdDialogListener listener;
    public final boolean cancelable;

    public ItemClickListener(int type, Object host, PostAdDialogListener listener, boolean cancelable) {
        this.type = type;
        this.host = host;
        this.listener = listener;
        this.cancelable = cancelable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (type == 18) {
            dialog.dismiss();
            BasePostAdFormPageManager manager = (BasePostAdFormPageManager) host;
            manager.analyticsHandler.trackFormExit();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }
}
