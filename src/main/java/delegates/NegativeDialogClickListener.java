package delegates;

import android.content.DialogInterface;

import com.lannovel.chat.view.PreChatScreenListener;

/**
 * Cancel on the pets disclaimer: the dialog closes and chat does not open.
 */
public class NegativeDialogClickListener implements DialogInterface.OnClickListener
{
    public final PreChatScreenListener.OnCompletion completion;

    public NegativeDialogClickListener(PreChatScreenListener.OnCompletion completion)
    {
        this.completion = completion;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
