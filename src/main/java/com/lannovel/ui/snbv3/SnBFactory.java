/*
 * Declares what a search-and-browse variant must build: its helper, its analytics helper, an ad
 * list fetcher bound to a callback and URL path, and its interstitial ads adapter.
 */
package com.lannovel.ui.snbv3;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;

public interface SnBFactory {

    public SnBHelper getSnBHelper(Context context);

    public AnalyticsHelper getAnalyticsHelper(Context context);

    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String urlPath);

    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter();
}
