package com.lannovel.utils;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * A banner slot's listener: the banner shows once an ad is loaded and is hidden when none comes.
 */
public class AdViewListener extends AdListener {
    public final AdManagerAdView bannerView;
    public final GoogleAdMobUtitlity.SCREEN_TYPE screenType;

    public AdViewListener(AdManagerAdView bannerView, GoogleAdMobUtitlity.SCREEN_TYPE screenType) {
        this.bannerView = bannerView;
        this.screenType = screenType;
    }

    @Override
    public void onAdLoaded() {
        bannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        bannerView.setVisibility(View.GONE);
    }
}
