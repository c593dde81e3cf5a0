package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrx.snbv2.LannovelXAdListFetcher;
import com.lannovel.quikrx.snbv2.model.LannovelXSnBResponse;
import com.lannovel.ui.snbv2.AdListFetcher;

/**
 * A page of the store listing for a category: it goes to the fetcher's callback as a
 * LannovelXSnBResponse, and the next fetch continues after it (all fetched once a page comes back
 * short).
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
        LannovelXSnBResponse page = LannovelXSnBResponse.parse(response.body, fetcher.offset);
        fetcher.offset += page.products.size();
        fetcher.fetchStatus = page.products.size() < LannovelXSnBResponse.PAGE_SIZE
                ? AdListFetcher.FetchStatus.STATUS_FETCHED_ALL : AdListFetcher.FetchStatus.STATUS_COMPLETED;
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
