/*
 * Single factory that supplies the services variant of each search-and-browse collaborator. These
 * are the services interstitial helper, the ad list fetcher and the SnB helper, alongside the
 * generic horizontal shortlist and analytics helpers. Every getter builds a new object on each
 * call, so callers don't share instances through the factory.
 */
package com.lannovel.selravo.snbv2;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.ShortlistHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalShortlistHelper;

public enum ServicesSnbFactory implements SnBFactory
{
    /**
     * As the only enum constant, INSTANCE is the only factory, and the JVM creates it once without
     * explicit locking.
     */
    INSTANCE;

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter()
    {
        return new ServicesInterstitialAdsHelper();
    }

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String category)
    {
        return new ServicesAdListFetcher(context, callback, category);
    }

    @Override
    public SnBHelper getSnBHelper(Context context)
    {
        return new ServicesSnbHelper();
    }

    public ShortlistHelper getShortlistHelper()
    {
        return new HorizontalShortlistHelper();
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context)
    {
        return new HorizontalAnalyticsHelper();
    }
}
