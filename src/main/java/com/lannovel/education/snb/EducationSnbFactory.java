/*
 * Supplies the education search-and-browse parts: a new EducationSnbHelper and
 * HorizontalAnalyticsHelper per call, an EducationSnbAdListFetcher bound to the given callback,
 * and no interstitial ads adapter.
 */
package com.lannovel.education.snb;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;

public class EducationSnbFactory implements SnBFactory {
    public static volatile EducationSnbFactory instance;

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // Returns null, so callers get no interstitial ads adapter here.
        return null;
    }

    @Override
    public SnBHelper getSnBHelper(Context context) {
        return new EducationSnbHelper(context);
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new HorizontalAnalyticsHelper();
    }

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String categoryId) {
        // The categoryId argument is not passed on; the fetcher only gets the context and the
        // callback.
        return new EducationSnbAdListFetcher(context, callback);
    }
}
