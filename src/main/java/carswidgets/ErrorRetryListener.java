package carswidgets;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.database.DataProvider;
import com.lannovel.homepage.helper.model.SimilarToShortlistResponse;

import java.util.ArrayList;

/**
 * Loader 11 of the cars home page: the ads the user viewed lately (newest first, at most ten);
 * ads like them are then fetched and shown in the ads carousel. With no viewed ads the carousel
 * hides.
 */
public class ErrorRetryListener implements LoaderManager.LoaderCallbacks<Cursor> {

    public final CNBHomepageWidgetController controller;

    public ErrorRetryListener(CNBHomepageWidgetController controller) {
        this.controller = controller;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(controller.activity, DataProvider.URI_RECENT_ADS, new String[]{"adid"}, null, null, "time_stamp DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<String> adIds = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext() && adIds.size() < 10) {
                adIds.add(cursor.getString(0));
            }
        }
        if (adIds.isEmpty()) {
            controller.onSimilarAdsLoaded(null);
            return;
        }
        CNBRestHelper.getSimilarAdsByIds(new Callback<SimilarToShortlistResponse>() {
            @Override
            public void onSuccess(Response<SimilarToShortlistResponse> response) {
                controller.onSimilarAdsLoaded(response.getBody());
            }

            @Override
            public void onError(NetworkException exception) {
                controller.onSimilarAdsLoaded(null);
            }
        }, CNBHomepageWidgetController.requestTag, TextUtils.join(",", adIds));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
