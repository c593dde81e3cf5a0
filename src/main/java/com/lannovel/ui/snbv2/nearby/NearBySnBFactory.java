/*
 * Single enum instance that wires the near-by search-and-browse screen. It supplies the near-by
 * fetcher and helper, reuses the horizontal analytics helper, and returns no interstitial ads
 * adapter.
 */
package com.lannovel.ui.snbv2.nearby;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;

public enum NearBySnBFactory implements SnBFactory {
    INSTANCE;

    @Override
    public final AdListFetcher getAdListFetcher(Context appContext,
                                                LannovelNetworkRequest.Callback networkCallback, String uriString) {
        // Returns a new fetcher on each call, so no fetcher state is shared between screens.
        return new NearByAdListFetcher(appContext, networkCallback, uriString);
    }

    @Override
    public final SnBHelper getSnBHelper(Context context) {
        return new NearBySnBHelper();
    }

    @Override
    public final AnalyticsHelper getAnalyticsHelper(Context context) {
        return new HorizontalAnalyticsHelper(context);
    }

    @Override
    public final SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // A null adapter here means the near-by screen is built without interstitial ads from this
        // factory.
        return null;
    }
}
