package listeners;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lannovel.chat.chathead.ChatHeadInteractionActivity;

/**
 * Back on an attachment choice of ChatHeadInteractionActivity (kind 0 image, 1 video, 2 audio):
 * the dialog closes and the chat head service gets a cancelled result.
 */
public class ChatHeadDialogKeyListener implements DialogInterface.OnKeyListener {
    public final ChatHeadInteractionActivity activity;
    public final int kind;

    public ChatHeadDialogKeyListener(ChatHeadInteractionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            activity.returnDataCancelled(new Bundle());
            return true;
        }
        return false;
    }
}
