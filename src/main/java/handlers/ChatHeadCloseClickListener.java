package handlers;

import android.view.View;

import com.lannovel.chat.chathead.ChatHeadService;

/**
 * The close target of the chat window: the chat head service stops.
 */
public class ChatHeadCloseClickListener implements View.OnClickListener
{
    public final ChatHeadService service;
    public final int type;

    public ChatHeadCloseClickListener(ChatHeadService service, int type)
    {
        this.service = service;
        this.type = type;
    }

    @Override
    public void onClick(View view)
    {
        service.stopSelf();
    }
}
