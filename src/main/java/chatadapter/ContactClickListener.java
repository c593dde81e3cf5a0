package chatadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannovel.chat.adapter.ChatCursorAdapter;
import com.lannovel.userv2.login.LoginActivity;

/**
 * The unlock button of an alert message whose contact details are still locked: they are shown to
 * signed-in users, so the tap opens the login screen. position is the message's _id in the chat
 * store, messageTime its time stamp.
 */
public class ContactClickListener implements View.OnClickListener
{
    public final ChatCursorAdapter adapter;
    public final int position;
    public final long messageTime;

    public ContactClickListener(ChatCursorAdapter adapter, int position, long messageTime)
    {
        this.adapter = adapter;
        this.position = position;
        this.messageTime = messageTime;
    }

    @Override
    public void onClick(View view)
    {
        Context context = adapter.wrapper;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("from", "chat");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
