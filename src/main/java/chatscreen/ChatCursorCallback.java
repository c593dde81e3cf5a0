package chatscreen;

import androidx.loader.content.Loader;

import com.lannovel.chat.chathead.OneToOneChatHeadScreen;

/**
 * Hears the chat head screen's message loader (id 0): each new cursor of the conversation's
 * messages goes to the screen, which shows it in the list.
 */
public class ChatCursorCallback implements Loader.OnLoadCompleteListener
{
    public final OneToOneChatHeadScreen screen;

    public ChatCursorCallback(OneToOneChatHeadScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onLoadComplete(Loader loader, Object data)
    {
        screen.onLoadComplete(loader, data);
    }
}
