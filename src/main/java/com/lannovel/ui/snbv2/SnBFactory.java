package com.lannovel.ui.snbv2;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;

/**
 * SNBFactory is responsible to create all objects which distinguish one type of SNBActivity from the other.
 */
public interface SnBFactory {

    SnBHelper getSnBHelper(final Context context);

    /**
     * fetchKey is passed to the fetcher unchanged.
     */
    AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback adResponseCallback, String fetchKey);

    AnalyticsHelper getAnalyticsHelper(final Context context);

    /**
     * May return null when the flow has no interstitial ads, as AdsNearYouFactory does.
     */
    SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter();
}
