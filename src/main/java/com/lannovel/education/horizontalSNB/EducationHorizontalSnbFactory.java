/*
 * Enum singleton that supplies the helpers search-and-browse uses for horizontal education
 * listings, through the SnBFactory contract. Every call builds a fresh helper object, apart from
 * the interstitial adapter, which is always null.
 */
package com.lannovel.education.horizontalSNB;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.ShortlistHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAdListFetcher;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalShortlistHelper;

public enum EducationHorizontalSnbFactory implements SnBFactory {

    /**
     * The single enum constant provides one shared factory without any locking code.
     */
    INSTANCE;

    @Override
    public SnBHelper getSnBHelper(Context context) {
        EducationHorizontalSnbHelper helper = new EducationHorizontalSnbHelper();
        // Each new helper starts with its timestamp reset to zero.
        helper.timestamp = 0L;
        return helper;
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // No interstitial ads adapter is offered, so callers must handle a null result.
        return null;
    }

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String adFetchKeyPrefix) {
        return new HorizontalAdListFetcher(context, callback, adFetchKeyPrefix);
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new HorizontalAnalyticsHelper();
    }

    public ShortlistHelper getShortlistHelper() {
        return new HorizontalShortlistHelper();
    }
}
