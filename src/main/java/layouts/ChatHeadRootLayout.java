package layouts;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.lannovel.chat.chathead.ChatHeadService;

/**
 * The root of the chat window overlay: the back key returns the open window to the chat head.
 */
public class ChatHeadRootLayout extends FrameLayout
{
    public final ChatHeadService service;
    public final int type;

    public ChatHeadRootLayout(Context context, ChatHeadService service, int type)
    {
        super(context);
        this.service = service;
        this.type = type;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && service.collapsedContent != null && service.collapsedContent.getVisibility() == VISIBLE)
        {
            service.setExpanded(true);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
