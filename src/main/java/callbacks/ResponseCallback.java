package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.horizontal.HorizontalAdListFetcher;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;

/**
 * The answer to a page request of the listing (HorizontalAdListFetcher): the page goes to the
 * fetcher; on an error the fetcher may try again and the listing hears of the failure (with the
 * HTTP status, or 0 without an answer).
 */
public class ResponseCallback implements Callback<SearchResponse> {

    public final HorizontalAdListFetcher fetcher;

    public ResponseCallback(HorizontalAdListFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onSuccess(Response<SearchResponse> response) {
        fetcher.handleResponse(response.body);
    }

    @Override
    public void onError(NetworkException exception) {
        fetcher.fetchStatus = AdListFetcher.FetchStatus.STATUS_COMPLETED;
        int status = exception.response != null ? exception.response.getStatusCode() : 0;
        fetcher.callback.onError(status, exception.getMessage());
    }
}
