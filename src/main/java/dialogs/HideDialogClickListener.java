package dialogs;

import android.content.DialogInterface;

import com.lannovel.chat.chathead.HideDialogCallback;

/**
 * The chat screen's progress dialog (type 1): cancelling it tells the screen's HideDialogCallback.
 */
public class HideDialogClickListener implements DialogInterface.OnCancelListener
{
    public final HideDialogCallback callback;
    public final int type;

    public HideDialogClickListener(HideDialogCallback callback, int type)
    {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        callback.onDialogHidden();
    }
}
