/*
 * Supplies the horizontal implementations of the SnBFactory collaborators through one enum
 * constant. Each getter except the interstitial one builds a fresh object on every call, so
 * repeated calls never share an instance.
 */
package com.lannovel.ui.snbv2.horizontal;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.ShortlistHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;

public enum HorizontalSnBFactory implements SnBFactory {
    /**
     * The sole constant, so the enum serves as a single shared factory.
     */
    INSTANCE;

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String adId) {
        return new HorizontalAdListFetcher(context, callback, adId);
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

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // Always null here, so callers must cope with having no interstitial adapter for this
        // variant.
        return null;
    }
}
