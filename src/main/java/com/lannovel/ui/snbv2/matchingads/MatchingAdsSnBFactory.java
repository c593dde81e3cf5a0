/*
 * An enum singleton factory that supplies the matching ads section with its helper, fetcher,
 * shortlist helper and analytics helper. Each getter builds a new object on every call. The
 * analytics helper is the same horizontal one used by the home shortlist section.
 */
package com.lannovel.ui.snbv2.matchingads;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.ShortlistHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;

/**
 * Enum implementation of {@link SnBFactory} that lets create implementations of classes specific
 * to matching ads section
 *
 */
public enum MatchingAdsSnBFactory implements SnBFactory {
    INSTANCE;

    @Override
    public SnBHelper getSnBHelper(Context context) {
        return new MatchingAdsSnBHelper();
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // Returns null, so this section gets no interstitial ads adapter.
        return null;
    }

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String tag) {
        // The tag argument is passed on as the fetcher's buyerContactUrl.
        return new MatchingAdsAdListFetcher(context, callback, tag);
    }

    public ShortlistHelper getShortlistHelper() {
        return new MatchingAdsShortlistHelper();
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new HorizontalAnalyticsHelper();
    }
}
