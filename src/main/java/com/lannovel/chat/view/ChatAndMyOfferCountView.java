package com.lannovel.chat.view;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lannovel.database.DataProvider;

/**
 * The unread chat count on the chat menu item: loaded from the conversations, hidden at 0, and
 * handed to the listener of the menu.
 */
public class ChatAndMyOfferCountView extends AppCompatTextView implements LoaderManager.LoaderCallbacks<Cursor>
{
    public interface ChatAndMyOfferCountListener
    {
        void onChatCountChanged(int unreadCount);
    }

    public int loaderId;
    public ChatAndMyOfferCountListener listener;

    public ChatAndMyOfferCountView(Context context)
    {
        super(context);
    }

    public ChatAndMyOfferCountView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setChatAndMyOfferCountListener(ChatAndMyOfferCountListener listener)
    {
        this.listener = listener;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        return new CursorLoader(getContext(), DataProvider.CONVERSATIONS_URI, new String[]{"SUM(is_read)"}, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        int unread = 0;
        if (cursor != null && cursor.moveToFirst())
        {
            unread = cursor.getInt(0);
        }
        setText(unread > 0 ? String.valueOf(unread) : "");
        setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        if (listener != null)
        {
            listener.onChatCountChanged(unread);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        setText("");
    }
}
