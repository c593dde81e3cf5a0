/*
 * Notification center list backed by a CursorLoader (id 301) over DataProvider.NOTIFICATION_URI.
 * While hasLoaded is false, every load result also sends a GET request for pull notifications,
 * handled by FirstStatusLinkSpan with a Gson converter for PullNotificationModel. "Mark all read"
 * sets read to 1 on every row through NotificationQueryHandler. On creation, custom dimension 5
 * records how the screen was opened.
 */
package com.lannovel.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.database.DataProvider;
import com.lannovel.models.PullNotificationModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.widget.OffsetItemDecoration;

public class PullNotificationFragment extends RecyclerFragment
        implements LoaderManager.LoaderCallbacks<Cursor>
{
    /**
     * While false, the list stays hidden for an empty cursor, and each load result sends the
     * network request again.
     */
    public boolean hasLoaded;
    public NotificationQueryHandler queryHandler;

    public final void markAllRead()
    {
        GATracker.trackEvent("market", "market_notification", GATracker.CODE.MARK_ALL_READ.toString());
        ContentValues values = new ContentValues();
        values.put("read", Integer.valueOf(1));
        // Token 1 and a null selection, so the update covers every row under the URI.
        queryHandler.startUpdate(1, null, DataProvider.NOTIFICATION_URI, values, null, null);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The list stays hidden with a progress display until the loader reports.
        setRecyclerShown(false, true);
        getLoaderManager().initLoader(301, null, this);
        Intent intent = getActivity().getIntent();
        // Precedence: a VIEW intent with data counts as "deeplink", then the fromNotification
        // extra, then the "from" extra, which may be null.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            GATracker.setCustomDimension(5, "deeplink");
        }
        else if (intent.getBooleanExtra("fromNotification", false) ) {
            GATracker.setCustomDimension(5, "notification");
        }
        else {
            GATracker.setCustomDimension(5, intent.getStringExtra("from"));
        }
        GATracker.trackScreen(GATracker.CODE.NOTIFICATION_CENTER.toString());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        queryHandler = new NotificationQueryHandler(getActivity().getContentResolver());
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Only id 301 gets a loader; any other id gets null.
        return id != 301 ? null
                : new CursorLoader(getActivity(), DataProvider.NOTIFICATION_URI, null, null, null, null);
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        if (loader.getId() == 301)
        {
            // A null cursor and an empty cursor both count as having no items.
            boolean hasItems = cursor != null && cursor.getCount() > 0;
            // An empty result before the first network load creates no adapter and leaves the list
            // hidden.
            if (hasItems || hasLoaded)
            {
                setRecyclerShown(true, true);
                RecyclerView.Adapter adapter = this.adapter;
                if (adapter != null && adapter instanceof OfferUpdateReceiver)
                {
                    // The list is hidden during the cursor swap and shown again afterwards.
                    setRecyclerShown(false, true);
                    ((OfferUpdateReceiver)adapter).swapCursor(cursor);
                    setRecyclerShown(true, true);
                }
                else
                {
                    // The first non-empty result, or any result once loaded, creates the adapter
                    // from this cursor.
                    setRecyclerAdapter(new OfferUpdateReceiver(this, cursor));
                }
            }

            if (!hasLoaded)
            {
                // Before the network load, the list is shown only when local rows exist.
                setRecyclerShown(hasItems, true);
                LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
                requestBuilder.baseBuilder.method = Method.GET;
                requestBuilder.baseBuilder.url = "https://api.app.example/mqdp/v1/pullNotification";
                // Both the basic headers and the basic params are added to the request.
                requestBuilder.appendBasicHeaders = true;
                requestBuilder.baseBuilder.contentType = "application/json";
                requestBuilder.appendBasicParams = true;
                new LannovelRequest(requestBuilder).execute(new FirstStatusLinkSpan(this),
                        new GsonResponseBodyConverter(PullNotificationModel.class));
            }

            RecyclerView.Adapter adapter = this.adapter;
            // The empty state shows only when the cursor is empty and the adapter is missing or
            // has no items.
            if ((adapter == null || adapter.getItemCount() == 0) && !hasItems) {
                showEmptyState();
            }
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader)
    {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The menu item is handled here because setHasOptionsMenu was enabled in onCreate.
        if (item.getItemId() == R.id.mark_all_read)
        {
            markAllRead();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rv = recyclerView;
        rv.setHasFixedSize(false);
        int bottom = getResources().getDimensionPixelSize(2131165592);
        // Adds bottom space beneath each item.
        rv.addItemDecoration(new OffsetItemDecoration(0, 0, 0, bottom));
        int x = getResources().getDimensionPixelSize(2131165693);
        int y = getResources().getDimensionPixelSize(2131165692);
        // Uses the same horizontal padding on left and right and the same vertical padding on top
        // and bottom.
        rv.setPadding(x, y, x, y);
    }
}
