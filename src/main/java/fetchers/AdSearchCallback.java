package fetchers;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.newcars.snb.NewCarsAdListFetcher;
import com.lannovel.cars.newcars.snb.model.NewCarsSnbResponse;
import com.lannovel.ui.snbv2.AdListFetcher;

/**
 * The answer to a page request of the new cars listing (NewCarsAdListFetcher): the page goes to
 * the listing and the next page starts 20 further; a page with no cars ends the paging. On an
 * error the listing hears of the failure (with the HTTP status, or 0 without an answer).
 */
public class AdSearchCallback implements Callback<NewCarsSnbResponse> {

    public final NewCarsAdListFetcher fetcher;

    public AdSearchCallback(NewCarsAdListFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onSuccess(Response<NewCarsSnbResponse> response) {
        NewCarsSnbResponse body = response.body;
        boolean empty = body == null || body.getAds() == null || body.getAds().isEmpty();
        fetcher.status = empty ? AdListFetcher.FetchStatus.STATUS_FETCHED_ALL : AdListFetcher.FetchStatus.STATUS_COMPLETED;
        fetcher.currentPage += 20;
        if (fetcher.callback != null) {
            fetcher.callback.onSuccess(body);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        fetcher.status = AdListFetcher.FetchStatus.STATUS_COMPLETED;
        if (fetcher.callback != null) {
            int status = exception.response != null ? exception.response.getStatusCode() : 0;
            fetcher.callback.onError(status, exception.getMessage());
        }
    }
}
