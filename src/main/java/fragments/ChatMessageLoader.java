package fragments;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

/**
 * The messages of one conversation from the chat store; it reloads when the store changes.
 */
public class ChatMessageLoader extends CursorLoader
{
    public ChatMessageLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
