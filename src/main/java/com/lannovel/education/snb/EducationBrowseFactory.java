/*
 * Enum singleton that supplies the education browse components to the search-and-browse framework.
 * It builds an EducationSnbAdListFetcher for list data, the horizontal analytics and shortlist
 * helpers, and an EducationSnbHelper, and supplies no interstitial ads adapter.
 */
package com.lannovel.education.snb;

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

public enum  EducationBrowseFactory implements SnBFactory {
    INSTANCE;

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback,String url) {
        // The url argument is not passed on; the fetcher posts to its own fixed endpoint.
        return new EducationSnbAdListFetcher(context, callback);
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
        return new EducationSnbHelper(context);
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // No interstitial adapter for education browse, so callers receive null here.
        return null;
}}
