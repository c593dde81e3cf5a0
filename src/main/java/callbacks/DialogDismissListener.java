package callbacks;

import android.content.DialogInterface;

import com.lannovel.chat.chathead.OneToOneChatHeadScreen;

/**
 * Told when one of a screen's dialogs closes. Type 8, the chat head's "finish negotiating" dialog
 * closed with "keep holding": the chat window takes input again.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener
{
    public final Object owner;
    public final int type;

    public DialogDismissListener(Object owner, int type)
    {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if (type == 8)
        {
            ((OneToOneChatHeadScreen) owner).floatingViewHelper.toggle(false, false);
        }
    }
}
