/*
 * Declares a single loadAd method, implemented by SNBInterstitialAdsHelper.
 */
package com.lannovel.monetize.externalads;

public interface SnBInterstitialAdsAdapter {
    void loadAd();
}
