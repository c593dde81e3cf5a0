package com.lannovel.cars.snbv2;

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

/**
 * The cars and bikes listing: fetched, tracked and shortlisted as the other listings, shown by the
 * cars helper (cars menu items, linkages, alerts).
 */
public enum CarsSnBFactory implements SnBFactory {

    INSTANCE;

    @Override
    public AdListFetcher getAdListFetcher(Context context, com.lannovel.network.LannovelNetworkRequest.Callback callback, String nextUrl) {
        return new HorizontalAdListFetcher(context, callback, nextUrl);
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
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
        return new CarsSnBHelper();
    }
}
