/*
 * Enum singleton that wires the nearby-ads flow. Each call builds a new strategy helper, ad
 * fetcher, analytics helper or shortlist helper, and the interstitial adapter it returns is null.
 */
package com.lannovel.ui.snbv2.adsnearyou;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.ShortlistHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;

public enum AdsNearYouFactory implements SnBFactory {
    /**
     * Being an enum constant, INSTANCE is the only factory object.
     */
    INSTANCE;

    @Override
    public SnBHelper getSnBHelper(final Context context) {
        AdsNearYouSnbHelper snBHelper = new AdsNearYouSnbHelper();
        // Starting at NO_CHANGE means the first search bundle gets no geo filter and keeps any
        // radius filter as it is.
        snBHelper.lastUserAction = AdsNearYouSnbHelper.LAST_USER_ACTION.NO_CHANGE;
        return snBHelper;
    }

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback adResponseCallback, String fetchKey) {
        return new AdsNearYouAdListFetcher(context, adResponseCallback, fetchKey);
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(final Context context) {
        return new AdsNearYouAnalyticsHelper();
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // Callers get null, so this flow provides no interstitial ads adapter.
        return null;//need not implement
    }

    public ShortlistHelper getShortlistHelper() {
        return new AdsNearYouShortlistHelper();
    }
}
