package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.RecommendedAdsResponse;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.matchingads.MatchingAdsAdListFetcher;

/**
 * The ads matching the user's alert arrived for the matching-ads listing: the page goes to the
 * listing; on an error the fetcher may try again and the listing hears of the failure.
 */
public class RecommendedAdsCallback implements Callback<RecommendedAdsResponse> {

    public final MatchingAdsAdListFetcher fetcher;

    public RecommendedAdsCallback(MatchingAdsAdListFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onSuccess(Response<RecommendedAdsResponse> response) {
        fetcher.handleResponse(response.body);
    }

    @Override
    public void onError(NetworkException exception) {
        fetcher.fetchStatus = AdListFetcher.FetchStatus.STATUS_COMPLETED;
        int status = exception.response != null ? exception.response.getStatusCode() : 0;
        fetcher.callback.onError(status, exception.getMessage());
    }
}
