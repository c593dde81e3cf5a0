package chatcallbacks;

import com.lannovel.chat.ChatManager;
import com.lannovel.chat.helper.ViewHelper;

/**
 * Blocks the other side of the chat-head conversation (its jid is chatModel.rJid) on the chat
 * server's block list. Run on a worker thread by ViewHelper.blockUser.
 */
public class BlockUserRunnable implements Runnable
{
    public final ViewHelper viewHelper;

    public BlockUserRunnable(ViewHelper viewHelper)
    {
        this.viewHelper = viewHelper;
    }

    @Override
    public void run()
    {
        ChatManager.setBlocked(ChatManager.getInstance(viewHelper.session.service), true, viewHelper.session.chatModel.rJid);
    }
}
