package chatadapter;

import android.content.Context;
import android.view.View;

import com.lannovel.chat.adapter.ChatCursorAdapter;

/**
 * The "view ad" button of an alert message: an unlocked ad (isRegistered) opens its link in the
 * app; a locked one goes the way of the locked contact details, to the login screen.
 */
public class AdLinkClickListener implements View.OnClickListener
{
    public final ChatCursorAdapter adapter;
    public final boolean isRegistered;
    public final int position;
    public final long messageTime;
    public final String adUrl;
    public final Context context;

    public AdLinkClickListener(ChatCursorAdapter adapter, boolean isRegistered, int position, long messageTime, String adUrl, Context context)
    {
        this.adapter = adapter;
        this.isRegistered = isRegistered;
        this.position = position;
        this.messageTime = messageTime;
        this.adUrl = adUrl;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        if (isRegistered)
        {
            new ActionClickListener(adapter, adUrl, context, 0).onClick(view);
        }
        else
        {
            new ContactClickListener(adapter, position, messageTime).onClick(view);
        }
    }
}
