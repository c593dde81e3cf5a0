package com.lannovel.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.lannovel.R;
import com.lannovel.database.DataProvider;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

/**
 * The notifications section of MessagesAndNotificationsActivity: loader 1 reads the notifications
 * received (newest first), lists their titles and counts the unread ones. Ready once loaded; a
 * click opens the notifications.
 */
public class StatusHistoryCallback extends NotificationSectionHelper implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener
{
    public Reference<FragmentActivity> activityRef;

    public StatusHistoryCallback(FragmentActivity activity, View container, int layoutRes)
    {
        super(activity, container, layoutRes);
        container.setOnClickListener(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        return new CursorLoader(activity, DataProvider.NOTIFICATIONS_URI, new String[]{"_id", "notifTitle", "contentText", "is_unread"}, null, null, "_id DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        List<String> texts = new ArrayList<>();
        int unread = 0;
        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                String title = cursor.getString(1);
                texts.add(TextUtils.isEmpty(title) ? cursor.getString(2) : title);
                if (cursor.getInt(3) != 0)
                {
                    unread++;
                }
            }
            while (cursor.moveToNext());
        }
        showRows(texts);
        subtitle.setText(unread > 0 ? activity.getString(R.string.section_notifications_unread, unread) : "");
        ready = true;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
    }

    @Override
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, NotificationActivity.class));
    }
}
