package com.lannovel.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

/** The load of one interstitial ad unit ended: a loaded ad is kept on its unit, which is told it is ready. */
public class Callback extends AdManagerInterstitialAdLoadCallback {

    public final InterstitialAdsUtility.AdUnitData adUnitData;

    public Callback(InterstitialAdsUtility.AdUnitData adUnitData) {
        this.adUnitData = adUnitData;
    }

    @Override
    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
        adUnitData.adView = ad;
        adUnitData.onAdReady();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        adUnitData.adView = null;
    }
}
