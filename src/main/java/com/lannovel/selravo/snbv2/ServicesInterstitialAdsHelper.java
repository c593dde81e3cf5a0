/*
 * Requests an interstitial ad from Google Ad Manager for the services search-and-browse screen.
 * The request is targeted by app version, the user's city, a fixed category and subcategory "0",
 * and is passed to an AdLoadCallback built around the shared ServicesInterstitialAdsUtility
 * singleton. No request is made once the utility holds an ad or ServicesManager's initState has
 * reached 3.
 */
package com.lannovel.selravo.snbv2;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lannovel.LannovelApplication;
import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.utils.ServicesInterstitialAdsUtility;
import com.lannovel.selravo.utils.ServicesManager;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.utils.GoogleAdMobUtitlity;

import java.util.HashMap;

import adcallbacks.AdLoadCallback;

public class ServicesInterstitialAdsHelper implements SnBInterstitialAdsAdapter
{
    @Override
    public final void loadAd()
    {
        AdLoadCallback adLoadCallback;
        LannovelApplication application = LannovelApplication.instance;
        HashMap cache = Utils.subCategories;
        ServicesInterstitialAdsUtility servicesInterstitialAdsUtility = ServicesInterstitialAdsUtility.getInstance(application);
        String loc = UserUtils.getCity();
        // The subcategory targeting value is always the string "0".
        String subCatId = Long.toString(0);
        Context context = servicesInterstitialAdsUtility.context;
        ServicesManager servicesManager = ServicesManager.getInstance(context);
        // Both conditions must hold. A non-null interstitialAd on the utility blocks any new load,
        // so repeated loadAd calls don't replace a stored ad.
        if (servicesManager.initState < 3 && servicesInterstitialAdsUtility.interstitialAd == null)
        {
            String adUnitId = null;
            HashMap dfpKeyData = GoogleAdMobUtitlity.paramsMap;

            adUnitId = "/NETWORK_CODE/AD_UNIT_ID";
            AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
            // The category key is fixed at "123", which is the same id that ServicesSnbHelper puts
            // into its search bundle.
            adRequestBuilder.addCustomTargeting("APP_VERSION", Float.toString(LannovelApplication.appVersion))
                    .addCustomTargeting("City", loc)
                    .addCustomTargeting("Category", Long.toString(123L))
                    .addCustomTargeting("SubCat", subCatId);
            AdManagerAdRequest adRequest = adRequestBuilder.build();
            // The callback is given the same utility instance whose interstitialAd field the guard
            // above checks.
            adLoadCallback = new AdLoadCallback(servicesInterstitialAdsUtility);
            InterstitialAd.load(context, adUnitId, adRequest, adLoadCallback);
        }
    }
}
