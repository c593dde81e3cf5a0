package messages;

import android.database.Cursor;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.chat.Message.MediaChatMessage;
import com.lannovel.chat.Message.MessageBackground;
import com.lannovel.chat.Message.RecyclerMessageViewHolder;

/**
 * A message bubble of an assistant conversation: its text, the sender (left side), the time and,
 * for the user's own messages, the state of sending, from a row of ChatBaseRecyclerCursorAdapter's
 * columns (_id, conversation_id, packet_id, content, from_me, to_send, time_stamp).
 */
public class MediaMessageViewHolder extends RecyclerMessageViewHolder
{
    public final MediaChatMessage message;
    public final MessageBackground background;
    public final View bubble;
    public final TextView textView;
    public final TextView senderView;
    public final TextView timeView;
    public final TextView statusView;

    public MediaMessageViewHolder(MediaChatMessage message, View itemView)
    {
        super(itemView);
        this.message = message;
        background = message.createBackground();
        bubble = itemView.findViewById(R.id.chat_message_bubble);
        textView = (TextView) itemView.findViewById(R.id.chat_message_text);
        senderView = (TextView) itemView.findViewById(R.id.chat_message_sender);
        timeView = (TextView) itemView.findViewById(R.id.chat_message_time);
        statusView = (TextView) itemView.findViewById(R.id.chat_message_status);
    }

    @Override
    public void bind(Cursor cursor, FragmentActivity activity)
    {
        String content = cursor.getString(3);
        if (content == null)
        {
            content = "";
        }
        int status = cursor.getInt(5);
        textView.setText(message.getMessageText(content));
        String sender = message.getSenderName(content);
        if (senderView != null)
        {
            senderView.setVisibility(TextUtils.isEmpty(sender) ? View.GONE : View.VISIBLE);
            senderView.setText(sender);
        }
        bubble.setBackgroundResource(background.getBackgroundResource(status));
        timeView.setText(DateFormat.format("hh:mm a", cursor.getLong(6)));
        String statusText = background.getBackgroundText(status, activity);
        if (statusView != null)
        {
            statusView.setVisibility(TextUtils.isEmpty(statusText) ? View.GONE : View.VISIBLE);
            statusView.setText(statusText);
        }
    }
}
