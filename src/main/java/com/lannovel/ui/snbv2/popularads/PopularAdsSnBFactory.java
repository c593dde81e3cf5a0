/*
 * Supplies, as a single enum instance, the search-and-browse parts for the popular ads listing: a
 * horizontal ad list fetcher built from the given context, callback and URL, horizontal analytics,
 * and the home page module helpers for results and shortlists. Each call builds a new object, so
 * state is shared only if the caller keeps the returned instance.
 */
package com.lannovel.ui.snbv2.popularads;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.ShortlistHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HomePageModuleShortlistHelper;
import com.lannovel.ui.snbv2.horizontal.HomePageModulesSnBHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAdListFetcher;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;

public enum PopularAdsSnBFactory implements SnBFactory {
    INSTANCE;

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback success, String url) {
        return new HorizontalAdListFetcher(context, success, url);
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new HorizontalAnalyticsHelper();
    }

    @Override
    public SnBHelper getSnBHelper(Context context) {
        return new HomePageModulesSnBHelper();
    }

    public ShortlistHelper getShortlistHelper() {
        return new HomePageModuleShortlistHelper();
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // This listing gets no interstitial adapter, so callers receive null and must handle it.
        return null;
    }
}
