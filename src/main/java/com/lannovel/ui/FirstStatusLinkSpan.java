package com.lannovel.ui;

import android.content.ContentResolver;
import android.database.Cursor;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.database.DataProvider;
import com.lannovel.database.helper.PullNotificationContentHelper;
import com.lannovel.models.PullNotificationModel;

/**
 * The answer of the pull-notification request (PullNotificationFragment): the notifications not
 * stored yet (same title and timestamp) are added to the table, unread; then the list loads again
 * and is shown, also when the request failed.
 */
public class FirstStatusLinkSpan implements Callback<PullNotificationModel>
{
    public final PullNotificationFragment fragment;

    public FirstStatusLinkSpan(PullNotificationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<PullNotificationModel> response)
    {
        PullNotificationModel model = response.body;
        if (fragment.getActivity() != null && model != null && model.PullNotificationApplicationResponse != null
                && model.PullNotificationApplicationResponse.PullNotificationApplication != null)
        {
            ContentResolver resolver = fragment.getActivity().getContentResolver();
            PullNotificationContentHelper helper = new PullNotificationContentHelper();
            for (PullNotificationModel.PullNotificationItem item : model.PullNotificationApplicationResponse.PullNotificationApplication)
            {
                if (item != null && !isStored(resolver, item))
                {
                    resolver.insert(DataProvider.NOTIFICATION_URI, helper.getContentValues(item));
                }
            }
        }
        loaded();
    }

    @Override
    public void onError(NetworkException exception)
    {
        loaded();
    }

    private static boolean isStored(ContentResolver resolver, PullNotificationModel.PullNotificationItem item)
    {
        String timestamp = String.valueOf(item.timestamp);
        Cursor cursor = item.title == null
                ? resolver.query(DataProvider.NOTIFICATION_URI, new String[]{"_id"}, "title IS NULL AND timestamp=?", new String[]{timestamp}, null)
                : resolver.query(DataProvider.NOTIFICATION_URI, new String[]{"_id"}, "title=? AND timestamp=?", new String[]{item.title, timestamp}, null);
        if (cursor == null)
        {
            return false;
        }
        try
        {
            return cursor.getCount() > 0;
        }
        finally
        {
            cursor.close();
        }
    }

    private void loaded()
    {
        fragment.hasLoaded = true;
        if (fragment.isAdded())
        {
            fragment.getLoaderManager().restartLoader(301, null, fragment);
        }
    }
}
