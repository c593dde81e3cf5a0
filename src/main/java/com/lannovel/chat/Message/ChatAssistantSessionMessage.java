package com.lannovel.chat.Message;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.chat.ChatUtils;

/**
 * The line that marks where an assistant session starts or ends: the message's text (the part
 * before ';'), or the plain words for the event when it has none.
 */
public class ChatAssistantSessionMessage implements ChatMessageInterface
{
    @Override
    public final RecyclerMessageViewHolder createViewHolder(FragmentActivity activity)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.chat_assistant_session_message_view, null);
        return new SessionViewHolder(view);
    }

    public static class SessionViewHolder extends RecyclerMessageViewHolder
    {
        public final TextView textView;

        public SessionViewHolder(View itemView)
        {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.chat_session_text);
        }

        @Override
        public void bind(Cursor cursor, FragmentActivity activity)
        {
            String content = cursor.getString(3);
            String text = content == null ? "" : content.split(";", -1)[0];
            if (text.isEmpty())
            {
                boolean started = ChatUtils.getSubMediaType(cursor.getString(2)) == ChatUtils.MediaType.CHAT_ASSISTANT_SESSION_START;
                text = activity.getString(started ? R.string.chat_assistant_session_started : R.string.chat_assistant_session_closed);
            }
            textView.setText(text);
        }
    }
}
