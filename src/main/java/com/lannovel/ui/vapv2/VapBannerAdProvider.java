package com.lannovel.ui.vapv2;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.models.GetAdModel;

/**
 * Loads the ad page's banner ahead of time, one at a time, so that a banner section can show it
 * as soon as it scrolls into view.
 */
public class VapBannerAdProvider {

    public static final String AD_UNIT_ID = "/NETWORK_CODE/Android_VAP_Banner";

    public static VapBannerAdProvider instance;

    /**
     * The loaded banner not yet shown; VAPActivity drops it when it closes.
     */
    public static AdManagerAdView cachedAd;

    /**
     * The banner last handed out.
     */
    public AdManagerAdView currentAd;
    public boolean loading;

    public static synchronized VapBannerAdProvider getInstance() {
        if (instance == null) {
            instance = new VapBannerAdProvider();
        }
        return instance;
    }

    /**
     * Starts loading a banner for the ad's page unless one is loading or waiting to be shown.
     * screen names the page part ("gallery"), or is null for the ad page.
     */
    public void requestAd(Activity activity, GetAdModel adModel, String screen) {
        if (activity == null || loading || cachedAd != null) {
            return;
        }
        final AdManagerAdView adView = new AdManagerAdView(activity);
        adView.setAdSizes(AdSize.BANNER, AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loading = false;
                cachedAd = adView;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
            }
        });
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        if (adModel != null && adModel.getAd() != null && adModel.getAd().getMetacategory() != null) {
            builder.addCustomTargeting("category", String.valueOf(adModel.getAd().getMetacategory().getGid()));
        }
        if (screen != null) {
            builder.addCustomTargeting("screen", screen);
        }
        loading = true;
        adView.loadAd(builder.build());
    }

    public void loadAd(Activity activity, GetAdModel adModel, String screen) {
        requestAd(activity, adModel, screen);
    }

    public void requestBannerAd(Activity activity, GetAdModel adModel, String screen) {
        requestAd(activity, adModel, screen);
    }

    /**
     * The loaded banner, handed out once; null when none is loaded.
     */
    public AdManagerAdView getAdView() {
        AdManagerAdView adView = cachedAd;
        cachedAd = null;
        if (adView != null) {
            currentAd = adView;
        }
        return adView;
    }

    public AdManagerAdView getBannerAdView() {
        return getAdView();
    }
}
