package com.lannovel.utils;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Loads the banner ad of a screen into its view when run (posted once the view is laid out); the
 * listener, if any, hears how the load went.
 */
public class AdLoadRunnable implements Runnable {

    public final Context context;
    public final AdManagerAdView adView;
    public final GoogleAdMobUtitlity.SCREEN_TYPE screenType;
    public final AdListener listener;

    public AdLoadRunnable(Context context, AdManagerAdView adView, GoogleAdMobUtitlity.SCREEN_TYPE screenType) {
        this(context, adView, screenType, null);
    }

    public AdLoadRunnable(Context context, AdManagerAdView adView, GoogleAdMobUtitlity.SCREEN_TYPE screenType, AdListener listener) {
        this.context = context;
        this.adView = adView;
        this.screenType = screenType;
        this.listener = listener;
    }

    @Override
    public void run() {
        GoogleAdMobUtitlity.loadAd(context, adView, screenType, listener);
    }
}
