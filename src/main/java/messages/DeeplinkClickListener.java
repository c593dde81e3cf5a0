package messages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.chat.Message.ChatActionableMessage;

/**
 * A button of a message with buttons that opens a link: (message, activity, url) opens an outside
 * web address in a browser; (message, deeplink, activity) opens one of the app's own deep links in
 * the app. Either way the tap is broadcast.
 */
public class DeeplinkClickListener implements View.OnClickListener
{
    public final ChatActionableMessage message;
    public final FragmentActivity activity;
    public final String link;
    /** true for a deep link of the app, false for an outside address */
    public final boolean inApp;

    public DeeplinkClickListener(ChatActionableMessage message, FragmentActivity activity, String url)
    {
        this.message = message;
        this.activity = activity;
        this.link = url;
        this.inApp = false;
    }

    public DeeplinkClickListener(ChatActionableMessage message, String deeplink, FragmentActivity activity)
    {
        this.message = message;
        this.activity = activity;
        this.link = deeplink;
        this.inApp = true;
    }

    @Override
    public void onClick(View view)
    {
        ChatActionableMessage.sendTappedBroadcast(message, activity);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (inApp)
        {
            intent.setPackage(activity.getPackageName());
        }
        try
        {
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
    }
}
