package chatadapter;

import android.content.Context;
import android.view.View;

import com.github.ankushsachdeva.emojicon.EmojiconTextView;
import com.lannovel.chat.adapter.ChatCursorAdapter;

/**
 * A tap on a phone number in a chat text opens the dialer with it.
 */
public class SelectionChangeListener implements EmojiconTextView.OnTextLinkClickListener
{
    public final ChatCursorAdapter adapter;
    public final Context context;

    public SelectionChangeListener(ChatCursorAdapter adapter, Context context)
    {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onTextLinkClick(View textView, String clickedString)
    {
        new ActionClickListener(adapter, clickedString, context, 2).onClick(textView);
    }
}
