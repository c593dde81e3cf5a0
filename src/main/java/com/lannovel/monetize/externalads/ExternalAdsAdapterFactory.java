/*
 * Chooses which ad source, if any, is mixed into the search-and-browse list. The constructor saves
 * the category ids and a category URL to the "GoogleAdPreference" preferences and reads the ad
 * frequency and start position. It then sets adType from three configured category sets.
 * createAdapter builds and starts the matching ad adapter and wraps it with the default adapter in
 * a MixingAdapter. When adType is 0 or unknown it returns the default adapter unchanged.
 */
package com.lannovel.monetize.externalads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.lannovel.LannovelApplication;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.utils.GoogleAdMobUtitlity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Set;

/**
 * adapter factory used to create either google or fb adapter based on the config
 *
 */
public class ExternalAdsAdapterFactory {

    public final MixableAdapter defaultAdapter;
    public final long categoryGid;
    public final int adStartPosition;
    public final int adFrequency;
    public final SearchAndBrowseActivity activity;
    // 0: none, 1: google native, 2: fb native, 3: google banner
    public int adType = 0;

    public ExternalAdsAdapterFactory(long categoryIdTopLevel, long categoryIdSub, SearchAndBrowseActivity activity, MixableAdapter adapter) {
        this.defaultAdapter = adapter;
        this.activity = activity;
        this.categoryGid = categoryIdTopLevel;
        float appVersion = LannovelApplication.appVersion;
        String city = UserUtils.getCityName("");
        String categoryId = Category.getCategoryNameByGid(activity, categoryIdTopLevel);
        String subCategoryIdStr = Category.getCategoryNameByGid(activity, categoryIdSub);
        // The city name becomes the subdomain, and the top-level and sub category names become two
        // path segments.
        StringBuilder url = new StringBuilder("http://").append(city).append(".marketplace.example/").append(categoryId).append("/").append(subCategoryIdStr);
        SharedPreferences googleAdsPrefs = activity.getSharedPreferences("GoogleAdPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = googleAdsPrefs.edit();
        editor.putString("category", Long.toString(categoryIdTopLevel));
        editor.putString("subCategory", Long.toString(categoryIdSub));
        editor.putString("customUrl", url.toString());
        // apply writes to disk in the background, while the new values are visible at once to
        // readers of the same preferences in this process.
        editor.apply();

        String cat = null;

        Set<String> fbConfigCats = SharedPreferenceManager.getStringSet("fb_native_cat_set", null);
        Set<String> googleBannerConfigCats = SharedPreferenceManager.getStringSet("google_banner_cat_set", null);
        Set<String> googeleNativeConfigCats = SharedPreferenceManager.getStringSet("google_native_cat_set", null);

        // Default values are used when the monetization keys are absent: every 10 rows, starting
        // at position 5.
        adFrequency = SharedPreferenceManager.getInt(activity, "monetization", "snb_ad_frequency", 10);
        adStartPosition = SharedPreferenceManager.getInt(activity, "monetization", "snb_ad_start_pos", 5);

        // A category id of 0 or less leaves cat null, so no set is checked and no ads are mixed
        // in.
        if(categoryIdTopLevel>0){
            cat = Long.toString(categoryIdTopLevel);
        }

        // Checks run in a fixed order: Google native, then Google banner, then Facebook native. A
        // category listed in several sets takes the first match; for example, "60" in both the
        // banner and Facebook sets gives 3.
        if(!TextUtils.isEmpty(cat)){
            if(googeleNativeConfigCats != null && googeleNativeConfigCats.contains(cat)){
                adType = 1;
            }else if(googleBannerConfigCats != null && googleBannerConfigCats.contains(cat)) {
                adType = 3;

            } else if(fbConfigCats != null && fbConfigCats.contains(cat)) {
                adType = 2;
            }
        }
    }

    public final MixableAdapter createAdapter() {
        GoogleAdMobUtitlity.SCREEN_TYPE screenType;
        switch (adType) {
            case 1: // google native
                GoogleNativeAdsAdapter nativeAdsAdapter = new GoogleNativeAdsAdapter();
                screenType = GoogleAdMobUtitlity.SCREEN_TYPE.ADLIST_BTW_OTHER;
                // Handler, queue, map and activity are set before the first load is scheduled,
                // since the scheduling call runs right away.
                nativeAdsAdapter.loadState = 4;
                nativeAdsAdapter.handler = new Handler();
                nativeAdsAdapter.adsByPosition = new HashMap<>();
                if (categoryGid > 0L) {
                    nativeAdsAdapter.categoryId = String.valueOf(categoryGid);
                }
                nativeAdsAdapter.activity = activity;
                nativeAdsAdapter.pendingAds = new ArrayDeque<>();
                nativeAdsAdapter.scheduleAdLoad();
                MixingAdapter mixedAdapter = new MixingAdapter(defaultAdapter, nativeAdsAdapter, activity);
                mixedAdapter.adInterval = adFrequency;
                // The configured start position is stored one lower; the default 5 becomes 4.
                mixedAdapter.firstAdPosition = adStartPosition-1;
                return mixedAdapter;
            case 3: // google banner
                GoogleBannerAdapter bannerADapter = new GoogleBannerAdapter();
                screenType = GoogleAdMobUtitlity.SCREEN_TYPE.ADLIST_BTW_OTHER;
                if (categoryGid > 0L) {
                    bannerADapter.categoryId = String.valueOf(categoryGid);
                }
                bannerADapter.activity = activity;
                // The request is sent only when createAdView returns a view. Either way the banner
                // adapter is still wrapped and returned.
                if ((bannerADapter.adView = bannerADapter.createAdView()) != null) {
                    AdManagerAdRequest request = GoogleAdMobUtitlity.buildAdRequest(activity);
                    bannerADapter.adView.loadAd((AdRequest) request);
                }
                mixedAdapter = new MixingAdapter(defaultAdapter, bannerADapter, activity);
                mixedAdapter.adInterval = adFrequency;
                mixedAdapter.firstAdPosition = adStartPosition-1;
                return mixedAdapter;
            case 2: // fb native
                FBNativeAdsAdapter fbNativeAdsAdapter = new FBNativeAdsAdapter();
                // scheduleLoad returns early with a null handler or a loadState of 2. Setting
                // state 4 and the handler first lets the initial load go ahead.
                fbNativeAdsAdapter.loadState = 4;
                fbNativeAdsAdapter.handler = new Handler();
                fbNativeAdsAdapter.adCache = new HashMap<>();
                if (categoryGid > 0L) {
                    fbNativeAdsAdapter.categoryId = String.valueOf(categoryGid);
                }
                fbNativeAdsAdapter.activity = activity;
                // The large layout is used only for category ids "60" and "20". When categoryGid
                // is not positive, categoryId stays null, both comparisons are false, and the
                // small layout is used.
                fbNativeAdsAdapter.useLargeLayout = "60".equalsIgnoreCase(fbNativeAdsAdapter.categoryId) ||
                        "20".equalsIgnoreCase(fbNativeAdsAdapter.categoryId);
                fbNativeAdsAdapter.adQueue = new ArrayDeque<>();
                fbNativeAdsAdapter.scheduleLoad();
                mixedAdapter = new MixingAdapter(defaultAdapter, fbNativeAdsAdapter, activity);
                mixedAdapter.firstAdPosition = adStartPosition-1;
                mixedAdapter.adInterval = adFrequency;
                return mixedAdapter;
            case 0:
            default:
                return defaultAdapter;
        }
    }

    /**
     * Source-retention annotation with no members, so nothing of it remains at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SNB_AD_TYPE{}
}
