/*
 * Supplies the search-and-browse collaborators for the popular-ads module through its single enum
 * constant, reusing the horizontal ad fetcher, home-page module helpers and horizontal analytics.
 * Each getter builds a new object on every call, so a caller that needs shared state must keep the
 * instance it gets back.
 */
package com.lannovel.ui.snbv3.popularads;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv3.AdListFetcher;
import com.lannovel.ui.snbv3.AnalyticsHelper;
import com.lannovel.ui.snbv3.ShortlistHelper;
import com.lannovel.ui.snbv3.SnBFactory;
import com.lannovel.ui.snbv3.SnBHelper;
import com.lannovel.ui.snbv3.horizontal.HomePageModuleShortlistHelper;
import com.lannovel.ui.snbv3.horizontal.HomePageModulesSnBHelper;
import com.lannovel.ui.snbv3.horizontal.HorizontalAdListFetcher;
import com.lannovel.ui.snbv3.horizontal.HorizontalAnalyticsHelper;

public enum PopularAdsSnBFactory implements SnBFactory
{
    INSTANCE;

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String searchQuery)
    {
        // The callback and search query go straight to the horizontal fetcher; getSnBHelper and
        // getAnalyticsHelper build their helpers without reading the context they are given.
        return new HorizontalAdListFetcher(context, callback, searchQuery);
    }

    @Override
    public SnBHelper getSnBHelper(Context context)
    {
        return new HomePageModulesSnBHelper();
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context)
    {
        return new HorizontalAnalyticsHelper();
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter()
    {
        // This module has no interstitial adapter, so callers must handle a null return.
        return null;
    }

    public ShortlistHelper getShortlistHelper()
    {
        return new HomePageModuleShortlistHelper();
    }
}
