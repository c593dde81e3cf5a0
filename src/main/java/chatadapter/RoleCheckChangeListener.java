package chatadapter;

import android.content.Context;
import android.view.View;

import com.lannovel.chat.adapter.ChatCursorAdapter;
import com.lannovel.models.ChatModel;

/**
 * The "details" button under an offer message of the user's own: the offer opens as for the
 * other side's messages (DetailsClickListener).
 */
public class RoleCheckChangeListener extends DetailsClickListener
{
    public RoleCheckChangeListener(ChatCursorAdapter adapter, View button, int state, ChatModel chatModel, Context context)
    {
        super(adapter, button, state, chatModel, context);
    }
}
