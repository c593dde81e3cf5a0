package chatadapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lannovel.chat.adapter.ChatCursorAdapter;

/**
 * A tappable part of a chat row. (adapter, context, url) opens an outside web address in a
 * browser; (adapter, value, context, kind) opens, for kind 0, one of the app's own deep links in
 * the app, and for kind 2 the dialer with the phone number value.
 */
public class ActionClickListener implements View.OnClickListener
{
    public final ChatCursorAdapter adapter;
    public final Context context;
    public final String value;
    /** 0 a deep link of the app, 1 an outside address, 2 a phone number */
    public final int kind;

    public ActionClickListener(ChatCursorAdapter adapter, Context context, String url)
    {
        this.adapter = adapter;
        this.context = context;
        this.value = url;
        this.kind = 1;
    }

    public ActionClickListener(ChatCursorAdapter adapter, String value, Context context, int kind)
    {
        this.adapter = adapter;
        this.context = context;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        if (kind == 2)
        {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
        }
        else
        {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
            if (kind == 0)
            {
                intent.setPackage(context.getPackageName());
            }
        }
        // The chat head is a service, so the screen opens in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
