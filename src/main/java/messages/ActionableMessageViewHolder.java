package messages;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.chat.Message.ChatActionableMessage;
import com.lannovel.chat.Message.RecyclerMessageViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * A message with buttons: its content is "JSON;sender", the JSON holding the text ("msg"), an
 * optional "headline" and the "buttons" that ChatActionableMessage.addButtons lays out.
 */
public class ActionableMessageViewHolder extends RecyclerMessageViewHolder
{
    public final ChatActionableMessage message;
    public final TextView titleView;
    public final TextView textView;
    public final TextView senderView;
    public final LinearLayout buttonRow;

    public ActionableMessageViewHolder(ChatActionableMessage message, View itemView)
    {
        super(itemView);
        this.message = message;
        titleView = (TextView) itemView.findViewById(R.id.txt_action_msg_title);
        textView = (TextView) itemView.findViewById(R.id.txt_action_msg);
        senderView = (TextView) itemView.findViewById(R.id.chat_message_sender);
        buttonRow = (LinearLayout) itemView.findViewById(R.id.chat_action_buttons);
    }

    @Override
    public void bind(Cursor cursor, FragmentActivity activity)
    {
        String content = cursor.getString(3);
        if (content == null)
        {
            content = "";
        }
        String sender = message.getSenderName(content);
        senderView.setText(sender);
        try
        {
            JSONObject json = new JSONObject(message.getMessageText(content));
            String headline = json.optString("headline", "");
            titleView.setVisibility(TextUtils.isEmpty(headline) ? View.GONE : View.VISIBLE);
            titleView.setText(headline);
            textView.setText(json.optString("msg", ""));
            message.addButtons(activity, json, buttonRow, cursor.getInt(0), cursor.getString(2), headline, null);
        }
        catch (JSONException | UnsupportedEncodingException e)
        {
            // not a message with buttons: its text as it came
            titleView.setVisibility(View.GONE);
            textView.setText(content);
            buttonRow.setVisibility(View.GONE);
        }
    }
}
