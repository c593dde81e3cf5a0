/*
 * Enum singleton that supplies the education search components: an EducationSearchAdlistFetcher
 * set up with the caller's context and callback, the horizontal analytics and shortlist helpers,
 * and an EducationSearchSnbHelper for menus. It supplies no interstitial ads adapter.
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

public enum EducationSearchSnBFactory implements SnBFactory {
    INSTANCE;

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String url) {
        // The url argument is not used; the fetcher has its own endpoint and no constructor taking
        // these values, so its public fields are set one by one.
        EducationSearchAdlistFetcher educationSearchAdlistFetcher= new  EducationSearchAdlistFetcher();
        educationSearchAdlistFetcher.context = context;
        educationSearchAdlistFetcher.callback = callback;
        // Starting with "" means a fetch key built before any bundle arrives still has a non-null
        // q value.
        educationSearchAdlistFetcher.searchWord = "";
        return educationSearchAdlistFetcher;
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
        return new EducationSearchSnbHelper(context);
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // Search screens get no interstitial adapter, so null is returned.
        return null;
    }
}
