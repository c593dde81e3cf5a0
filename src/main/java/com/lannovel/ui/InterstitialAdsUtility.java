/*
 * Loads and shows interstitial ads through one shared instance. getInstance creates it once with
 * the first activity it is given. Building an AdUnitData starts an ad load through that instance's
 * activity. showAd posts an AdShowRunnable to the UI-thread handler the first time a unit that has
 * an ad is shown. loadAdUnit and preloadAd look up units in adUnits, and both do nothing while ads
 * are disabled.
 */
package com.lannovel.ui;

import android.app.Activity;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.utils.FirebaseConfigHelper;

public class InterstitialAdsUtility {
    public final Activity activity;
    public final SimpleArrayMap adUnits = new SimpleArrayMap();
    /**
     * The constructor also assigns this field, so constructing the class directly replaces the
     * shared instance.
     */
    public static volatile InterstitialAdsUtility instance;

    public static class AdUnitData {
        public AdManagerInterstitialAd adView = null;
        public boolean loaded = false;

        public AdUnitData(String adUnitName) {
            // No load starts when there is no instance or no activity yet.
            if (instance != null && instance.activity != null) {
                AdManagerInterstitialAd.load(instance.activity, adUnitName, adRequest, new Callback(this));
            }
        }

        /**
         * Field initializers run before the constructor body whatever their place in the source,
         * so this request already exists when the constructor passes it to load.
         */
        public final AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        public void onAdReady() {
        }
    }

    public InterstitialAdsUtility(Activity activity) {
        instance = this;
        this.activity = activity;
    }

    /**
     * Creation is double-checked on the class lock. Later calls return the first instance and
     * ignore their activity argument.
     */
    public static InterstitialAdsUtility getInstance(Activity activity) {
        if (instance == null) {
            synchronized (InterstitialAdsUtility.class) {
                if (instance == null) {
                    instance = new InterstitialAdsUtility(activity);
                }
            }
        }
        return instance;
    }

    public static void showAd(AdUnitData adUnitData) {
        // loaded is set before the post, so a second call for the same unit returns early and each
        // unit is shown at most once.
        if (instance.activity == null || adUnitData.adView == null || adUnitData.loaded) {
            return;
        }
        adUnitData.loaded = true;
        LannovelThreadPools.INSTANCE.UiThreadExecutor.handler.post(new AdShowRunnable(adUnitData));
    }

    public final boolean loadAdUnit(String adUnitName) {
        if (!FirebaseConfigHelper.adsEnabled) {
            return false;
        }
        AdUnitData adUnitData = (AdUnitData) adUnits.getOrDefault(adUnitName, null);
        // An unknown unit starts an InterstitialLoader and a known one is shown. The method
        // returns true whenever ads are enabled, whether or not an ad is displayed.
        if (adUnitData == null) {
            new InterstitialLoader(this, adUnitName);
        } else {
            showAd(adUnitData);
        }
        return true;
    }

    public final void preloadAd(String adUnitName) {
        if (!FirebaseConfigHelper.adsEnabled) {
            return;
        }
        if (adUnitName != "YOUR_INTERSTITIAL_AD_UNIT_ID") {
            return;
        }
        if (System.currentTimeMillis() < 20000) {
            return;
        }
        AdUnitData adUnitData = (AdUnitData) adUnits.getOrDefault(adUnitName, null);
        if (adUnitData == null) {
            new PreloadLoader(this, adUnitName);
        }
    }
}
