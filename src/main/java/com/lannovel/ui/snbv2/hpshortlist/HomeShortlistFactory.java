/*
 * An enum singleton factory that supplies the similar-to-shortlist section on the home page with
 * its helper, fetcher, shortlist helper and analytics helper. Each getter builds a new object on
 * every call. The fetcher is wired here through its public fields rather than a constructor, and
 * it starts in the init state so its first canFetch call sends a request.
 */
package com.lannovel.ui.snbv2.hpshortlist;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.ShortlistHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;

import java.lang.ref.WeakReference;

/**
 * Enum implementation of {@link SnBFactory} that lets create implementations of classes specific to shortlist section on home page
 *
 */
public enum HomeShortlistFactory implements SnBFactory {
    INSTANCE;

    @Override
    public SnBHelper getSnBHelper(Context context) {
        return new HomeShortlistHelper();
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // Returns null, so this section gets no interstitial ads adapter.
        return null;
    }

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String tag) {
        HomeShortlistFetcher adListFetcher = new HomeShortlistFetcher();
        // Held weakly so the fetcher does not keep the context alive; sendRequest skips the call
        // once it has been cleared.
        adListFetcher.contextRef = new WeakReference<Context>(context);
        adListFetcher.status = AdListFetcher.FetchStatus.STATUS_INIT;
        adListFetcher.callback = callback;
        return adListFetcher;
    }

    public ShortlistHelper getShortlistHelper() {
        return new HomePageShortlistHelper();
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new HorizontalAnalyticsHelper();
    }
}
