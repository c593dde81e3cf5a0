/*
 * Single enum instance that builds the nearby-ads versions of the search-and-browse collaborators.
 * The helper, analytics, fetcher and shortlist getters each return a new object, and the
 * interstitial adapter getter returns null.
 */
package com.lannovel.ui.snbv3.adsnearyou;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv3.AdListFetcher;
import com.lannovel.ui.snbv3.AnalyticsHelper;
import com.lannovel.ui.snbv3.ShortlistHelper;
import com.lannovel.ui.snbv3.SnBFactory;
import com.lannovel.ui.snbv3.SnBHelper;

public enum AdsNearYouFactory implements SnBFactory {
    INSTANCE;

    @Override
    public SnBHelper getSnBHelper(Context context) {
        AdsNearYouSnbHelper adsNearYouSnbHelper = new AdsNearYouSnbHelper();
        // The helper starts at NO_CHANGE because getBundle switches on this field, and switching
        // on null would throw. The first bundle is therefore the parent's, unchanged.
        adsNearYouSnbHelper.lastUserAction = AdsNearYouSnbHelper.LAST_USER_ACTION.NO_CHANGE;
        return adsNearYouSnbHelper;
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new AdsNearYouAnalyticsHelper();
    }

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String urlPath) {
        return new AdsNearYouAdListFetcher(context, callback, urlPath);
    }

    public ShortlistHelper getShortlistHelper() {
        return new AdsNearYouShortlistHelper();
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        return null;
    }
}
