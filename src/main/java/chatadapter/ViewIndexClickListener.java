package chatadapter;

import android.view.View;

import com.lannovel.chat.adapter.ChatCursorAdapter;
import com.lannovel.utils.OpenChatAdapterInterface;

/**
 * A tap on a part of a chat row, handed to the adapter's host by the part's index: 0 the message
 * text (a voice message plays), 1 the location, 2 the document, 3 the contact card.
 */
public class ViewIndexClickListener implements View.OnClickListener
{
    public final ChatCursorAdapter adapter;
    public final int index;

    public ViewIndexClickListener(ChatCursorAdapter adapter, int index)
    {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        OpenChatAdapterInterface host = (OpenChatAdapterInterface) adapter.listener;
        switch (index)
        {
            case 0:
                host.onPlayAudioClicked(view);
                break;
            case 1:
                host.onDisplayLocationClicked(view);
                break;
            case 2:
                host.onOpenDocClicked(view);
                break;
            case 3:
                host.onContactClicked(view);
                break;
            default:
                break;
        }
    }
}
