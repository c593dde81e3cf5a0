package messages;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.chat.Message.ChatActionableMessage;
import com.lannovel.database.DataProvider;
import com.lannovel.homepage.helper.LannovelThreadPools;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A button of a message with buttons whose action is a server call: the progress shows while the
 * url is requested; then the tap is broadcast and, for a deletable button, the message
 * (displayMsgId, its row in the chat store) goes away.
 */
public class ApiUrlClickListener implements View.OnClickListener
{
    public final ChatActionableMessage message;
    public final String url;
    public final boolean isDeletable;
    public final FragmentActivity activity;
    public final int displayMsgId;

    public ApiUrlClickListener(ChatActionableMessage message, String connectedMsgId, String url, boolean isDeletable, FragmentActivity activity, int displayMsgId)
    {
        this.message = message;
        this.url = url;
        this.isDeletable = isDeletable;
        this.activity = activity;
        this.displayMsgId = displayMsgId;
    }

    @Override
    public void onClick(View view)
    {
        ChatActionableMessage.sendProgressBroadcast(message, activity, true);
        LannovelThreadPools.INSTANCE.es.submit(() -> {
            try
            {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.getResponseCode();
                connection.disconnect();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                activity.runOnUiThread(() -> ChatActionableMessage.sendProgressBroadcast(message, activity, false));
                return;
            }
            activity.runOnUiThread(() -> {
                ChatActionableMessage.sendProgressBroadcast(message, activity, false);
                ChatActionableMessage.sendTappedBroadcast(message, activity);
                if (isDeletable)
                {
                    activity.getContentResolver().delete(DataProvider.MESSAGES_URI, "_id=?", new String[]{Integer.toString(displayMsgId)});
                }
            });
        });
    }
}
