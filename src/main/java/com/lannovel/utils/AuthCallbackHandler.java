package com.lannovel.utils;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Posted to a home page's banner view: loads the screen's banner into it, the listener hearing how
 * it went.
 */
public class AuthCallbackHandler implements Runnable {
    public final Context context;
    public final AdManagerAdView adView;
    public final GoogleAdMobUtitlity.SCREEN_TYPE screenType;
    public final AdListener listener;

    public AuthCallbackHandler(Context context, AdManagerAdView adView, GoogleAdMobUtitlity.SCREEN_TYPE screenType, AdListener listener) {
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
