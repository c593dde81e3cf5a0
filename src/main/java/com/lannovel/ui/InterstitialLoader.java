package com.lannovel.ui;

/** Loads an ad unit not loaded before, keeps it, and shows it as soon as it is ready. */
public class InterstitialLoader {

    public final InterstitialAdsUtility.AdUnitData adUnitData;

    public InterstitialLoader(InterstitialAdsUtility utility, String adUnitName) {
        adUnitData = new InterstitialAdsUtility.AdUnitData(adUnitName) {
            @Override
            public void onAdReady() {
                InterstitialAdsUtility.showAd(this);
            }
        };
        utility.adUnits.put(adUnitName, adUnitData);
    }
}
