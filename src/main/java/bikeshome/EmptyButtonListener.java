package bikeshome;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew;
import com.lannovel.cars.homepage.homepagev2.CnbPersonalisedAdsCarouselAdapter;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.database.DataProvider;
import com.lannovel.homepage.helper.model.SimilarToShortlistResponse;

import java.util.ArrayList;

/**
 * Loader 11 of the bikes home page: the ads the user viewed lately (at most ten); ads like them
 * are fetched and, when the recent carousel has nothing yet, shown there.
 */
public class EmptyButtonListener implements LoaderManager.LoaderCallbacks<Cursor> {

    public final BikesHomescreenNew fragment;

    public EmptyButtonListener(BikesHomescreenNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(fragment.getActivity(), DataProvider.URI_RECENT_ADS, new String[]{"adid"}, null, null, "time_stamp DESC");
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
            return;
        }
        CNBRestHelper.getSimilarAdsByIds(new Callback<SimilarToShortlistResponse>() {
            @Override
            public void onSuccess(Response<SimilarToShortlistResponse> response) {
                SimilarToShortlistResponse body = response.getBody();
                if (fragment.getActivity() == null || !fragment.getRecentDataList().isEmpty() || body == null
                        || body.SimilarAdsByIdsResponse == null || body.SimilarAdsByIdsResponse.SimilarAdsByIds == null
                        || body.SimilarAdsByIdsResponse.SimilarAdsByIds.ads == null || body.SimilarAdsByIdsResponse.SimilarAdsByIds.ads.isEmpty()) {
                    return;
                }
                fragment.getRecentDataList().addAll(body.SimilarAdsByIdsResponse.SimilarAdsByIds.ads);
                fragment.getRecentFrame().setVisibility(View.VISIBLE);
                CnbPersonalisedAdsCarouselAdapter adapter = new CnbPersonalisedAdsCarouselAdapter();
                adapter.items = fragment.getRecentDataList();
                RecyclerView recycler = fragment.getRecentRecycler();
                recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), RecyclerView.HORIZONTAL, false));
                recycler.setAdapter(adapter);
            }

            @Override
            public void onError(NetworkException exception) {
            }
        }, fragment.getSelfRef(), TextUtils.join(",", adIds));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
