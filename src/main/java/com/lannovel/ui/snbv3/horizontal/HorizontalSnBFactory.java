/*
 * Hands out the horizontal search-and-browse parts through one enum-backed factory. Each getter
 * builds a new object on every call rather than caching one. Only the ad-list fetcher receives the
 * caller's context, network callback and query; the analytics and SnB helpers are built with no
 * arguments.
 */
package com.lannovel.ui.snbv3.horizontal;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv3.AdListFetcher;
import com.lannovel.ui.snbv3.AnalyticsHelper;
import com.lannovel.ui.snbv3.ShortlistHelper;
import com.lannovel.ui.snbv3.SnBFactory;
import com.lannovel.ui.snbv3.SnBHelper;

public enum HorizontalSnBFactory implements SnBFactory {

    /**
     * This is the only constant, so every caller shares this one stateless factory.
     */
    INSTANCE;

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String query) {
        return new HorizontalAdListFetcher(context, callback, query);
    }

    public ShortlistHelper getShortlistHelper() {
        return new HorizontalShortlistHelper();
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new HorizontalAnalyticsHelper(
        );
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        return null;
    }

    @Override
    public SnBHelper getSnBHelper(Context context) {
        return new HorizontalSnBHelper();
    }
}
