package com.lannovel.ui;

/** Shows a loaded interstitial over the activity of the ads utility (posted to the UI thread). */
public class AdShowRunnable implements Runnable {

    public final InterstitialAdsUtility.AdUnitData adUnitData;

    public AdShowRunnable(InterstitialAdsUtility.AdUnitData adUnitData) {
        this.adUnitData = adUnitData;
    }

    @Override
    public void run() {
        InterstitialAdsUtility utility = InterstitialAdsUtility.instance;
        if (utility != null && utility.activity != null && !utility.activity.isFinishing() && adUnitData.adView != null) {
            adUnitData.adView.show(utility.activity);
        }
    }
}
