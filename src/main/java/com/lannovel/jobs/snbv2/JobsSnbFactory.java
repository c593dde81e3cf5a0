/*
 * Singleton enum that supplies the jobs search-and-browse parts: helper, ad-list fetcher,
 * analytics and shortlist helpers. Each getter creates a new object. The helper and fetcher are
 * also kept in fields that every caller shares and each call overwrites. The interstitial adapter
 * is always null.
 */
package com.lannovel.jobs.snbv2;

import android.content.Context;

import com.lannovel.jobs.JobsAnalyticsHelper;
import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.ShortlistHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAdListFetcher;

public enum JobsSnbFactory implements SnBFactory {

    INSTANCE;

    SnBHelper<SNBAdModel> mSnbHelper;
    AdListFetcher mAdlistFetcher;
    SnBInterstitialAdsAdapter snBInterstitialAdsAdapter;

    @Override
    public SnBHelper getSnBHelper(Context context) {

        mSnbHelper = new JobsSnbHelper(context);
        return mSnbHelper;
    }

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String cityId) {
        // A non-null cityId, such as "5", selects the horizontal fetcher. A null cityId creates a
        // JobsAdListFetcher and wires in page 0, the context and the callback, which its fetch and
        // response paths need.
        if(cityId!=null){
            mAdlistFetcher = new HorizontalAdListFetcher(context, callback, cityId);
        }else {
            mAdlistFetcher = new JobsAdListFetcher();
            ((JobsAdListFetcher)mAdlistFetcher).currentPage = 0;
            ((JobsAdListFetcher)mAdlistFetcher).context = context;
            ((JobsAdListFetcher)mAdlistFetcher).callback = callback;
        }
        return mAdlistFetcher;
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new JobsAnalyticsHelper();
    }

    public ShortlistHelper getShortlistHelper() {
        return new JobsShortlistHelper();
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        return null;
    }
}
