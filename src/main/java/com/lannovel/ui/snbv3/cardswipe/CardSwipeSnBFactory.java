/*
 * Hands out the search-and-browse parts for card-swipe mode by reusing the horizontal-layout
 * implementations for the fetcher, analytics, shortlist and helper, building a new object on each
 * call.
 */
package com.lannovel.ui.snbv3.cardswipe;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv3.AdListFetcher;
import com.lannovel.ui.snbv3.AnalyticsHelper;
import com.lannovel.ui.snbv3.ShortlistHelper;
import com.lannovel.ui.snbv3.SnBFactory;
import com.lannovel.ui.snbv3.SnBHelper;
import com.lannovel.ui.snbv3.horizontal.HorizontalAdListFetcher;
import com.lannovel.ui.snbv3.horizontal.HorizontalAnalyticsHelper;
import com.lannovel.ui.snbv3.horizontal.HorizontalShortlistHelper;
import com.lannovel.ui.snbv3.horizontal.HorizontalSnBHelper;

public enum CardSwipeSnBFactory implements SnBFactory {

    /**
     * The single constant makes this a one-instance factory created by the JVM on first use.
     */
    INSTANCE;

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String subGid) {
        // The arguments pass straight through; the analytics and helper getters ignore their
        // context.
        return new HorizontalAdListFetcher(context, callback, subGid);
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new HorizontalAnalyticsHelper();
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // Callers get null, so no interstitial adapter is supplied in this mode.
        return null;
    }

    public ShortlistHelper getShortlistHelper() {
        return new HorizontalShortlistHelper();
    }

    @Override
    public SnBHelper getSnBHelper(Context context) {
        return new HorizontalSnBHelper();
    }

}
