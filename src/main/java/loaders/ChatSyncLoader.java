package loaders;

import android.content.Context;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.lannovel.database.DataProvider;

/**
 * The conversations that have unread messages; its listener hears of them under loader id 3 and
 * refreshes the chat list. type 1 is the chat head screen's.
 */
public class ChatSyncLoader extends CursorLoader
{
    public final int type;

    public ChatSyncLoader(Loader.OnLoadCompleteListener listener, Context context, int type)
    {
        super(context, DataProvider.CONVERSATIONS_URI, new String[]{"_id"}, "is_read>?", new String[]{"0"}, null);
        this.type = type;
        registerListener(3, listener);
    }
}
