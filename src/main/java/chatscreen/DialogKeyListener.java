package chatscreen;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lannovel.chat.chathead.OneToOneChatHeadScreen;

/**
 * Back on the chat head screen's offer dialogs (0 the confirm dialog, 1 the withdraw dialog): the
 * dialog closes. A window over other apps gets no Back of its own.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener
{
    public final OneToOneChatHeadScreen screen;
    public final int type;

    public DialogKeyListener(OneToOneChatHeadScreen screen, int type)
    {
        this.screen = screen;
        this.type = type;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
