/*
 * Supplies the parts of the horizontal listing: a HorizontalAdListFetcher, a fresh QBSnBHelper on
 * every call, and a QBAnalyticsHelper. No interstitial ads adapter is offered.
 */
package com.lannovel.ui.snbv2.horizontal;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;

import snbhorizontal.QBAnalyticsHelper;

public class QBSnbFactory implements SnBFactory {

    public static volatile QBSnbFactory instance;

    @Override
    public final AdListFetcher getAdListFetcher(Context context,
                                          LannovelNetworkRequest.Callback callback, String source) {
        // The source argument is not passed on; the fetcher gets null in its place.
        return new HorizontalAdListFetcher(context, callback, null);
    }

    @Override
    public final SnBHelper getSnBHelper(Context context) {
        return new QBSnBHelper();
    }

    @Override
    public final SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        return null;
    }

    @Override
    public final AnalyticsHelper getAnalyticsHelper(Context context) {
        return new QBAnalyticsHelper();
    }
}
