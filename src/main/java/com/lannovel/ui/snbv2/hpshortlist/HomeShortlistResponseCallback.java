package com.lannovel.ui.snbv2.hpshortlist;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.helper.model.SNBSimilarToShortlistResponse;
import com.lannovel.ui.snbv2.AdListFetcher;

/**
 * The ads similar to the user's shortlist arrived for the listing: they go to the listing; on an
 * error the fetcher may try again and the listing hears of the failure.
 */
public class HomeShortlistResponseCallback implements Callback<SNBSimilarToShortlistResponse> {

    public final HomeShortlistFetcher fetcher;

    public HomeShortlistResponseCallback(HomeShortlistFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onSuccess(Response<SNBSimilarToShortlistResponse> response) {
        fetcher.status = AdListFetcher.FetchStatus.STATUS_COMPLETED;
        fetcher.callback.onSuccess(response.body);
    }

    @Override
    public void onError(NetworkException exception) {
        fetcher.status = AdListFetcher.FetchStatus.STATUS_COMPLETED;
        int status = exception.response != null ? exception.response.getStatusCode() : 0;
        fetcher.callback.onError(status, exception.getMessage());
    }
}
