/*
 * Singleton factory for the matching-ads screen. On each call it creates a new
 * MatchingAdsAdListFetcher, HorizontalAnalyticsHelper, MatchingAdsShortlistHelper or
 * MatchingAdsSnBHelper, and it supplies no interstitial ads adapter.
 */
package com.lannovel.ui.snbv3.matchingads;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv3.AdListFetcher;
import com.lannovel.ui.snbv3.AnalyticsHelper;
import com.lannovel.ui.snbv3.ShortlistHelper;
import com.lannovel.ui.snbv3.SnBFactory;
import com.lannovel.ui.snbv3.SnBHelper;
import com.lannovel.ui.snbv3.horizontal.HorizontalAnalyticsHelper;

public enum MatchingAdsSnBFactory implements SnBFactory {
    INSTANCE;

    /**
     * The context, callback and string are passed straight to the fetcher's constructor, which
     * hands them to HorizontalAdListFetcher.
     */
    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String str) {
        return new MatchingAdsAdListFetcher(context, callback, str);
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new HorizontalAnalyticsHelper();
    }

    public ShortlistHelper getShortlistHelper() {
        return new MatchingAdsShortlistHelper();
    }

    @Override
    public SnBHelper getSnBHelper(Context context) {
        return new MatchingAdsSnBHelper();
    }

    /**
     * Null means this screen has no interstitial adapter, and callers must handle that.
     */
    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        return null;
    }
}
