/*
 * Builds and starts ad loads for a listing fragment: a Google Ad Manager custom-format request and
 * a Facebook native ad request. The Google request carries targeting for app version, advertising
 * id, city and a running slot position. Results go to listener objects that are given this helper,
 * the fragment and the ID list, so its public counters can be read and changed by those listeners
 * between requests.
 */
package com.lannovel.monetize.externalads;

import adlisteners.CustomAdListener;
import adlisteners.CustomFormatAdLoadedListener;
import adlisteners.NativeAdLoadedListener;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.utils.GoogleAdMobUtitlity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper class to load Google Custom, FB ad
 */
public class AppListingHelper
{
    public int customAdRequestCount;
    public int adRequestCount;
    public int facebookAdRequestCount;
    public int adPosition;

    /**
     * Load Google custom ad
     */
    public final void loadCustomAds(AppListingFragment fragment, ArrayList IDs) {
        // Pre-increment: on the first call adPosition goes from 0 to 1 and "1" is sent as the
        // Position value; the next call sends "2".
        int position = ++adPosition;
        HashMap adMap = GoogleAdMobUtitlity.adMap;
        // The preferences handle is also stored into GoogleAdMobUtitlity.googleAdsPrefs as a side
        // effect; the advertising id read from it is null if it was never saved.
        SharedPreferences mPreferences = GoogleAdMobUtitlity.googleAdsPrefs =
                LannovelApplication.context.getSharedPreferences("GoogleAdPreference", Context.MODE_PRIVATE);
        String advertisingId = mPreferences.getString("advertisingId", null);
        String city = UserUtils.getCityName("");
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder()
                .addCustomTargeting("APP_VERSION", Float.toString(LannovelApplication.appVersion))
                .addCustomTargeting("Advertising_ID", advertisingId)
                .addCustomTargeting("City", city)
                .addCustomTargeting("Position", Integer.toString(position))
                .build();
        // The loaded-ad listener receives the custom-format ad, and the AdListener gets lifecycle
        // events such as failure. The null third argument registers no custom click handler.
        new AdLoader.Builder(LannovelApplication.context, "YOUR_AD_UNIT_ID")
                .forCustomFormatAd("YOUR_CUSTOM_FORMAT_ID", new CustomFormatAdLoadedListener(this, fragment), null)
                .withAdListener(new CustomAdListener(this, IDs, fragment))
                .build()
                .loadAd((AdRequest) adRequest);
    }

    /**
     * Load FB ad
     */
    public final void loadFacebookAd(AppListingFragment fragment, ArrayList IDs) {

        // A new NativeAd is made per call and handed to its listener, so the listener acts on the
        // same instance that finished loading.
        NativeAd tempNativeAd = new NativeAd(LannovelApplication.context, "YOUR_PLACEMENT_ID");
        tempNativeAd.loadAd(
                tempNativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdLoadedListener(this, IDs, fragment,tempNativeAd))
                        .build());
    }
}
