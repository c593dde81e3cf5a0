package com.lannovel.requests;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;

/**
 * Hands the outcome of a FetchAdsRequest to its CallBack: status 3 and code 0 with the response
 * on success, status 2 and code 1001 (fetch failed) with no response on failure.
 */
public class FetchAdsCallback implements Callback<SearchResponse> {

    /** The result code of a fetch that failed. */
    public static final int FAILED = 1001;

    private final FetchAdsRequest request;

    public FetchAdsCallback(FetchAdsRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(Response<SearchResponse> response) {
        request.status = 3;
        if (request.callBack != null) {
            request.callBack.onResult(0, response.body);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        request.status = 2;
        if (request.callBack != null) {
            request.callBack.onResult(FAILED, null);
        }
    }
}
