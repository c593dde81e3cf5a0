/*
 * Singleton factory that supplies the home-page shortlist screen's collaborators. These are a
 * HomeShortlistFetcher, a HorizontalAnalyticsHelper, a HomePageShortlistHelper and a
 * HomeShortlistHelper; it supplies no interstitial ads adapter. Each getter builds a new object on
 * every call, so callers never share instances through it.
 */
package com.lannovel.ui.snbv3.hpshortlist;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv3.AdListFetcher;
import com.lannovel.ui.snbv3.AnalyticsHelper;
import com.lannovel.ui.snbv3.ShortlistHelper;
import com.lannovel.ui.snbv3.SnBFactory;
import com.lannovel.ui.snbv3.SnBHelper;
import com.lannovel.ui.snbv3.horizontal.HorizontalAnalyticsHelper;

import java.lang.ref.WeakReference;

public enum HomeShortlistFactory implements SnBFactory {
    INSTANCE;

    /**
     * The fetcher has only the default constructor, so its state is set field by field, starting
     * in STATUS_INIT; vapResponseStr is not used. The context is wrapped in a WeakReference, so
     * the fetcher does not keep it alive.
     */
    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String vapResponseStr) {
        HomeShortlistFetcher adListFetcher = new HomeShortlistFetcher();
        adListFetcher.contextRef = new WeakReference<>(context);
        adListFetcher.fetchStatus = AdListFetcher.FetchStatus.STATUS_INIT;
        adListFetcher.callback = callback;
        return adListFetcher;
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new HorizontalAnalyticsHelper();
    }

    public ShortlistHelper getShortlistHelper() {
        return new HomePageShortlistHelper();
    }

    @Override
    public SnBHelper getSnBHelper(Context searchAndBrowseActivity) {
        return new HomeShortlistHelper();
    }

    /**
     * Null means this screen has no interstitial adapter, and callers must handle that.
     */
    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        return null;
    }
}
