/*
 * loadAd has an empty body, so calling it has no effect.
 */
package com.lannovel.monetize.externalads;

public class SNBInterstitialAdsHelper implements SnBInterstitialAdsAdapter {

    public SNBInterstitialAdsHelper(){

    }

    @Override
    public void loadAd() {
    }
}
