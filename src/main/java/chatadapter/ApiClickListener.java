package chatadapter;

import android.content.Context;
import android.view.View;

import com.lannovel.chat.adapter.ChatCursorAdapter;
import com.lannovel.database.DataProvider;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A link button of a promotional or alert message whose action is a server call: the url is
 * requested off the main thread; then, if it succeeds, for a deletable (cachable) button, the message (position,
 * its _id in the chat store) goes away.
 */
public class ApiClickListener implements View.OnClickListener
{
    public final ChatCursorAdapter adapter;
    public final String url;
    public final boolean isCachable;
    public final Context context;
    public final int position;

    public ApiClickListener(ChatCursorAdapter adapter, String url, boolean isCachable, Context context, int position)
    {
        this.adapter = adapter;
        this.url = url;
        this.isCachable = isCachable;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        adapter.executor.submit(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    if (code >= 400)
                    {
                        return;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }
                if (isCachable)
                {
                    context.getContentResolver().delete(DataProvider.MESSAGES_URI, "_id=?", new String[]{Integer.toString(position)});
                }
            }
        });
    }
}
