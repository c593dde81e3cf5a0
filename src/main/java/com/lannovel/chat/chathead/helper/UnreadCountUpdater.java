package com.lannovel.chat.chathead.helper;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.database.DataProvider;

/**
 * The badge on the chat head: how many other conversations have unread messages, kept up to date
 * while the chat store changes, until stop.
 */
public class UnreadCountUpdater extends ContentObserver
{
    public final Context context;
    public final TextView badge;

    public UnreadCountUpdater(Context context, TextView badge)
    {
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
        this.badge = badge;
    }

    public final void start()
    {
        context.getContentResolver().registerContentObserver(DataProvider.CONVERSATIONS_URI, true, this);
        update();
    }

    public final void stop()
    {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange)
    {
        update();
    }

    public final void update()
    {
        int count = 0;
        Cursor cursor = context.getContentResolver().query(DataProvider.CONVERSATIONS_URI, new String[]{"_id"}, "is_read>? AND _id!=?", new String[]{"0", Long.toString(LannovelApplication.activeConversationId)}, null);
        if (cursor != null)
        {
            count = cursor.getCount();
            cursor.close();
        }
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
