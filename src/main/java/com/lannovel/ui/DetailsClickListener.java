package com.lannovel.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.lannovel.R;
import com.lannovel.database.DataProvider;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages section of MessagesAndNotificationsActivity: loader 3 lists the latest chats (their
 * last message, after the title of the ad chatted about, which roleCheckListener looks up in
 * chat_ads), loader 4 counts the unread messages from others. Ready once both have loaded; a click
 * opens the chats.
 */
public class DetailsClickListener extends NotificationSectionHelper implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener
{
    public Reference<FragmentActivity> activityRef;
    public RoleCheckChangeListener roleCheckListener;
    /** The last messages of the latest chats, by their ad id. */
    public final Map<String, String> lastMessages = new LinkedHashMap<>();
    public boolean chatsLoaded;
    public boolean unreadLoaded;

    public DetailsClickListener(FragmentActivity activity, View container, int layoutRes)
    {
        super(activity, container, layoutRes);
        container.setOnClickListener(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        if (id == 3)
        {
            return new CursorLoader(activity, DataProvider.URI_CHATS, new String[]{"_id", "ad_id", "last_message"}, null, null, "time_stamp DESC");
        }
        return new CursorLoader(activity, DataProvider.URI_MESSAGES, new String[]{"_id"}, "is_read=0 AND from_me=0", null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        if (loader.getId() == 3)
        {
            lastMessages.clear();
            if (cursor != null && cursor.moveToFirst())
            {
                do
                {
                    lastMessages.put(cursor.getString(1), cursor.getString(2));
                }
                while (lastMessages.size() < MAX_ROWS && cursor.moveToNext());
            }
            showChats(null);
            if (!lastMessages.isEmpty() && roleCheckListener != null)
            {
                // the titles of the ads the chats are about
                StringBuilder selection = new StringBuilder("ad_id IN (");
                for (int i = 0; i < lastMessages.size(); i++)
                {
                    selection.append(i == 0 ? "?" : ",?");
                }
                roleCheckListener.startQuery(1, null, DataProvider.URI_CHAT_ADS, new String[]{"ad_id", "title"},
                        selection.append(')').toString(), lastMessages.keySet().toArray(new String[0]), null);
            }
            chatsLoaded = true;
        }
        else
        {
            int unread = cursor == null ? 0 : cursor.getCount();
            subtitle.setText(unread > 0 ? activity.getString(R.string.section_messages_unread, unread) : "");
            unreadLoaded = true;
        }
        ready = chatsLoaded && unreadLoaded;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
    }

    /** Lists the chats' last messages, each after its ad's title when titles (ad id to title) are known. */
    public void showChats(Map<String, String> adTitles)
    {
        List<String> texts = new ArrayList<>();
        for (Map.Entry<String, String> chat : lastMessages.entrySet())
        {
            String title = adTitles == null ? null : adTitles.get(chat.getKey());
            String message = chat.getValue() == null ? "" : chat.getValue();
            texts.add(title == null ? message : title + ": " + message);
        }
        showRows(texts);
    }

    @Override
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, MyChatsActivity.class));
    }
}
