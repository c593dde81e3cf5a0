/*
 * Counts the rows behind the saved-filter content URI off the main thread and throttles how often
 * that count is refreshed. onStartLoading compares the clock against lastLoadTime and calls
 * forceLoad only when at least 20 seconds have passed. onForceLoad cancels any pending load,
 * stamps the new time, and hands this loader, the resolver and that time to a CountQueryHandler.
 * The handler then runs the query.
 */
package com.lannovel.homepage.helper.quikractivities;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.core.util.Pair;
import androidx.loader.content.Loader;

import loaders.CountQueryHandler;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.database.DataProvider;

public class TransactionalTileSavedFilterDataLoader extends Loader<Pair<JsonObject, Exception>> {
    public long lastLoadTime;
    public static int sourceCount;
    public JsonArray results;
    public LannovelApplication app;
    public JsonObject result;
    public ContentResolver resolver;

    @Override
    public final void onForceLoad() {
        cancelLoad();
        // The time is stamped before the query starts, so a start within the next 20 seconds is
        // skipped even while this query is still running. The same value is passed to the handler.
        lastLoadTime = System.currentTimeMillis();
        Uri uri;
        CountQueryHandler countQueryHandler = new CountQueryHandler(this, resolver, lastLoadTime);
        uri = DataProvider.SAVED_FILTER_URI;
        String[] projection;
        // An aggregate projection, so the cursor holds a single row with one column aliased count.
        projection = new String[]{"count(*) AS count"};
        // Token 2 tags this query for the handler. The null cookie, selection, arguments and sort
        // order leave the count unfiltered.
        countQueryHandler.startQuery(2, null, uri, projection, null, null, null);
    }

    @Override
    public final void onStartLoading() {
        // skip reloading when the last load was less than 20 seconds ago
        if (System.currentTimeMillis() - lastLoadTime < 20000) {
            return;
        } else {
            forceLoad();
        }
    }

    @Override
    public final boolean onCancelLoad() {
        // A cancellation is only reported while the loader is started. The boolean tells the
        // Loader framework whether a cancel took place.
        if (isStarted() && lastLoadTime >= 0) {
            deliverCancellation();
            return true;
        }
        return false;
    }

    public TransactionalTileSavedFilterDataLoader(Context context) {
        super(context);
    }
}
