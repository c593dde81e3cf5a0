package messages;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.chat.Message.ChatHintMessage;
import com.lannovel.chat.Message.RecyclerMessageViewHolder;

/**
 * The hint line of an assistant conversation: the message's text, the part before ';'.
 */
public class HintMessageViewHolder extends RecyclerMessageViewHolder
{
    public final TextView hintText;

    public HintMessageViewHolder(ChatHintMessage message, View itemView)
    {
        super(itemView);
        hintText = (TextView) itemView.findViewById(R.id.chat_hint_text);
    }

    @Override
    public void bind(Cursor cursor, FragmentActivity activity)
    {
        String content = cursor.getString(3);
        hintText.setText(content == null ? "" : content.split(";", -1)[0]);
    }
}
