package listeners;

import com.lannovel.chat.ChatApiManager;
import com.lannovel.chat.helper.ChatActions;
import com.lannovel.chat.helper.ChatConnectionHelper;

/**
 * Hears that the chat head conversation's history was fetched: once it is stored, the screen
 * checks again whether the conversation has messages.
 */
public class HistoryListener implements ChatApiManager.ChatApiCallback
{
    public final ChatConnectionHelper connectionHelper;

    public HistoryListener(ChatConnectionHelper connectionHelper)
    {
        this.connectionHelper = connectionHelper;
    }

    @Override
    public void onResult(boolean success)
    {
        if (success)
        {
            ((ChatActions) connectionHelper.actions).loadMessages();
        }
    }
}
