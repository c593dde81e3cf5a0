package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrx.snbv2.LannovelXAdListFetcher;
import com.lannovel.quikrx.snbv2.LannovelXSnBResponse;
import com.lannovel.ui.snbv2.AdListFetcher;

/**
 * A page of the store listing for a category: it goes to the fetcher's callback as a
 * LannovelXSnBResponse marked with the offset it was asked from, and the next fetch continues
 * after it. The listing is a single page, so all is fetched after it.
 */
public class CategoryCallback implements Callback<String> {

    public final LannovelXAdListFetcher fetcher;
    public final String categoryId;

    public CategoryCallback(LannovelXAdListFetcher fetcher, String categoryId) {
        this.fetcher = fetcher;
        this.categoryId = categoryId;
    }

    @Override
    public void onSuccess(Response<String> response) {
        LannovelXSnBResponse page = new LannovelXSnBResponse(response.body);
        page.productFrom = fetcher.offset;
        if (page.getAds() != null) {
            fetcher.offset += page.getAds().size();
        }
        fetcher.fetchStatus = AdListFetcher.FetchStatus.STATUS_FETCHED_ALL;
        if (fetcher.callback != null) {
            fetcher.callback.onSuccess(page);
        }
    }

    @Override
    public void onError(NetworkException e) {
        fetcher.fetchStatus = AdListFetcher.FetchStatus.STATUS_INIT;
        if (fetcher.callback != null) {
            fetcher.callback.onError(e.response != null ? e.response.getStatusCode() : 0, e.getMessage());
        }
    }
}
