/*
 * Supplies the card-swipe search screen's parts through a single enum instance, reusing the
 * horizontal layout's fetcher, analytics, shortlist and search helpers. Each call returns a new
 * object, and only the fetcher uses the Context it is given.
 */
package com.lannovel.ui.snbv2.cardswipe;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.ShortlistHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAdListFetcher;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalShortlistHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;

/**
 * Basic singleton factory for creation.
 *
 */
public enum CardSwipeSnBFactory implements SnBFactory {
    /**
     * The one enum constant is the factory's only instance.
     */
    INSTANCE;


    @Override
    public AdListFetcher getAdListFetcher(Context context,
                                                    com.lannovel.network.LannovelNetworkRequest.Callback callback, String nextUrl) {
        return new HorizontalAdListFetcher(context, callback, nextUrl);
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // No interstitial ads adapter is supplied; callers get null.
        return null;
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new HorizontalAnalyticsHelper();
    }

    public ShortlistHelper getShortlistHelper() {
        return new HorizontalShortlistHelper();
    }

    @Override
    public SnBHelper getSnBHelper(Context context) {
        return new HorizontalSnBHelper();
    }
}
