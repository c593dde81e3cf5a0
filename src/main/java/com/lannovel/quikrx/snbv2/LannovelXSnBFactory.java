/*
 * Supplies the browse-screen components. Each call to getAdListFetcher returns a new
 * LannovelXAdListFetcher starting at offset 0 with status STATUS_INIT. The SnB helper is created
 * once and then reused.
 */
package com.lannovel.quikrx.snbv2;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.BaseActivity;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;

import listeners.DetailsClickListener;

public class LannovelXSnBFactory implements SnBFactory {
    public LannovelXSnBHelper snbHelper;

    @Override
    public final AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback paramCallback, String deeplink) {
        LannovelXAdListFetcher lannovelXAdListFetcher = new LannovelXAdListFetcher();
        lannovelXAdListFetcher.offset = 0;
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        lannovelXAdListFetcher.activity = (BaseActivity) context;
        lannovelXAdListFetcher.callback = paramCallback;
        lannovelXAdListFetcher.deeplink = deeplink;
        lannovelXAdListFetcher.fetchStatus = AdListFetcher.FetchStatus.STATUS_INIT;

        return lannovelXAdListFetcher;
    }

    @Override
    public final AnalyticsHelper getAnalyticsHelper(Context context) {
        return new DetailsClickListener(9);
    }

    @Override
    public final SnBHelper getSnBHelper(Context context) {
        // Created lazily on first request and cached, so every later call returns the same helper
        // instance.
        if (snbHelper == null) snbHelper = new LannovelXSnBHelper();

        return snbHelper;
    }

    @Override
    public final SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter()
    {
        // Callers receive null here and get no interstitial adapter from this factory.
        return null;
    }
}
