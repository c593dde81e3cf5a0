package chatcallbacks;

import com.lannovel.chat.ChatManager;
import com.lannovel.chat.helper.ViewHelper;

/**
 * Takes the other side of the chat-head conversation (chatModel.rJid) off the chat server's block
 * list. Run on a worker thread by ViewHelper.unblockUser.
 */
public class ViewHandler implements Runnable
{
    public final ViewHelper viewHelper;

    public ViewHandler(ViewHelper viewHelper)
    {
        this.viewHelper = viewHelper;
    }

    @Override
    public void run()
    {
        ChatManager.setBlocked(ChatManager.getInstance(viewHelper.session.service), false, viewHelper.session.chatModel.rJid);
    }
}
