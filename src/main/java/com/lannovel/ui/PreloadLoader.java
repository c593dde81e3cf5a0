package com.lannovel.ui;

/** Loads an ad unit ahead of time and keeps it; loadAdUnit shows it later. */
public class PreloadLoader {

    public final InterstitialAdsUtility.AdUnitData adUnitData;

    public PreloadLoader(InterstitialAdsUtility utility, String adUnitName) {
        adUnitData = new InterstitialAdsUtility.AdUnitData(adUnitName);
        utility.adUnits.put(adUnitName, adUnitData);
    }
}
