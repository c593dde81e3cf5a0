/*
 * Loader callbacks that query the favorites provider for the ids of ads not marked removed. Each
 * finished load refreshes Util.cachedItems from ShortlistAdModel. The returned cursor is not read;
 * the finished load only triggers that refresh.
 */
package com.lannovel.jobs;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.lannovel.LannovelApplication;
import com.lannovel.database.DataProvider;
import com.lannovel.old.models.ShortlistAdModel;

public class MyLoader implements LoaderManager.LoaderCallbacks<Cursor>
{
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects rows where is_ad_removed equals "0", using the application-wide context rather
        // than a passed-in one.
        return new CursorLoader(LannovelApplication.context, DataProvider.URI_FAVORITES, new String[]{"_id"}, "is_ad_removed= ?",
                new String[]{Long.toString(0L)}, null);
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        loader.getId();
        Util.cachedItems = ShortlistAdModel.getAllShortlistAdIds();
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {

    }
}
