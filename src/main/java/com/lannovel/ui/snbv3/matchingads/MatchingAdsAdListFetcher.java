/*
 * Fetches recommended ads for an alert page by page with GET requests, reusing the
 * HorizontalAdListFetcher state: params, currentPage, contextRef, request and fetchStatus.
 * getEndpoint builds the query URL and advances the page counter. fetch sends the request with a
 * RecommendedAdsCallback wrapping this fetcher and marks the fetch in progress.
 */
package com.lannovel.ui.snbv3.matchingads;

import android.content.Context;
import android.os.Bundle;

import callbacks.RecommendedAdsCallback;
import helpers.BundleBuilder;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.RecommendedAdsResponse;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.snbv3.AdListFetcher;
import com.lannovel.ui.snbv3.horizontal.HorizontalAdListFetcher;

import java.util.HashMap;

public class MatchingAdsAdListFetcher extends HorizontalAdListFetcher {
    public MatchingAdsAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String str) {
        super(context, callback, str);
    }

    /**
     * This is not a pure read, because each call increments currentPage before using it. Starting
     * from 0, the first call asks for page 1 and a second call for page 2, even if the first URL
     * was never sent. The page size is fixed at 20. Without a query_bundle, only size and page are
     * sent. Bundle.getLong returns 0 for a missing key, so catId=0 is sent then. requestType is
     * added only when present.
     */
    @Override
    public final String getEndpoint() {
        Bundle bundle = this.params.getBundle("query_bundle");
        HashMap queryParams = BundleBuilder.hashMapOf("size", "20");
        int nextPage = this.currentPage + 1;
        this.currentPage = nextPage;
        queryParams.put("page", String.valueOf(nextPage));
        if (bundle != null) {
            queryParams.put("alertId", bundle.getString("alert_id"));
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 != null) {
                queryParams.put("catId", String.valueOf(bundle2.getLong("catId")));
                if (bundle2.getString("requestType") != null) {
                    queryParams.put("requestType", bundle2.getString("requestType"));
                }
            }
        }
        return Utils.buildUrlWithParams("https://api.classifieds.example/mqdp/v1/recommendedAds", queryParams);
    }

    @Override
    public final void fetch() {
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            // getEndpoint runs once per fetch, so each fetch advances exactly one page.
            builder.requestBuilder.url = getEndpoint();
            builder.appendBasicHeaders = true;
            builder.context = context;
            builder.requestBuilder.contentType = "application/json";
            builder.appendBasicParams = true;
            this.request = new LannovelRequest<>(builder);
            this.request.execute(new RecommendedAdsCallback(this), new GsonResponseBodyConverter(RecommendedAdsResponse.class));
            // Marked in progress only when the context was still alive and a request was sent.
            this.fetchStatus = AdListFetcher.FetchStatus.STATUS_INPROGRESS;
        }
    }
}
