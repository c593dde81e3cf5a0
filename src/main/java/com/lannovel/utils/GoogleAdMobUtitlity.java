package com.lannovel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The banner ads of the listing screens: builds the ad request with the app's targeting (app
 * version, city, advertising id), loads a banner into its view, and pauses, resumes and destroys
 * the banners of a screen with it. The ads SDK is a stand-in here that fills no ad, so every load
 * ends in the listener's failure callback and the screens keep their no-ad layout.
 */
public class GoogleAdMobUtitlity {

    /** The screens that show banners. */
    public enum SCREEN_TYPE {
        ADLIST, ADLIST_BTW_CB, ADLIST_BTW_OTHER, ADLIST_REALES, CATEGORY_HOME_PAGE, HOME_PAGE,
        HOME_PAGE_TRENDING, MYSHORTLIST, RECENTLY_ADS, SEARCH_BROWSE, VAP,
        CARS_HP, BIKES_HP
    }

    /** One custom targeting key and value. */
    public static class CustomTargetData {
        public String key;
        public String value;
    }

    /** The preferences the advertising id and the targeted category are kept in ("GoogleAdPreference"). */
    public static SharedPreferences preferences;
    public static SharedPreferences adPreferences;
    public static SharedPreferences googleAdsPrefs;

    /** The ad unit of each screen. */
    public static final HashMap<SCREEN_TYPE, String> adMap = new HashMap<>();
    /** The banners loaded, with their screen. */
    public static final HashMap<BaseAdView, SCREEN_TYPE> adViewMap = new HashMap<>();
    /** The listener of each banner loaded. */
    public static final HashMap<BaseAdView, AdListener> adListeners = new HashMap<>();
    /** The targeting every request carries, last built. */
    public static final HashMap<String, String> paramsMap = new HashMap<>();

    static {
        for (SCREEN_TYPE type : SCREEN_TYPE.values()) {
            adMap.put(type, "/AD_NETWORK_CODE/" + type.name().toLowerCase(Locale.ROOT));
        }
    }

    private static SharedPreferences adPrefs(Context context) {
        Context c = context != null ? context.getApplicationContext() : LannovelApplication.context;
        return c.getSharedPreferences("GoogleAdPreference", Context.MODE_PRIVATE);
    }

    /** A request with the app's targeting: app version, city, category and advertising id. */
    public static AdManagerAdRequest buildAdRequest(Context context) {
        SharedPreferences prefs = adPrefs(context);
        synchronized (paramsMap) {
            paramsMap.clear();
            paramsMap.put("APP_VERSION", Float.toString(LannovelApplication.appVersion));
            paramsMap.put("City", UserUtils.getCityName(""));
            paramsMap.put("Category", prefs.getString("category", null));
            paramsMap.put("SubCat", prefs.getString("subCategory", null));
            paramsMap.put("Advertising_ID", prefs.getString("advertisingId", null));
            AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
            for (Map.Entry<String, String> e : paramsMap.entrySet()) {
                if (e.getValue() != null) {
                    builder.addCustomTargeting(e.getKey(), e.getValue());
                }
            }
            return builder.build();
        }
    }

    public static AdManagerAdRequest getAdRequest(Context context) {
        return buildAdRequest(context);
    }

    /** Loads a banner of the screen into the view; listener hears how it went. */
    public static void loadAd(Context context, AdManagerAdView adView, SCREEN_TYPE screen, AdListener listener) {
        if (adView == null) {
            return;
        }
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId(adMap.get(screen));
        }
        if (listener != null) {
            adView.setAdListener(listener);
            adListeners.put(adView, listener);
        }
        adViewMap.put(adView, screen);
        adView.loadAd(buildAdRequest(context));
    }

    /** Loads the banner of the screen's layout (its adView, or slistBannerAd on the shortlist). */
    public static void setupBannerAd(Activity activity, SCREEN_TYPE screen) {
        View view = activity.findViewById(screen == SCREEN_TYPE.MYSHORTLIST ? R.id.slistBannerAd : R.id.adView);
        if (view instanceof AdManagerAdView) {
            final AdManagerAdView adView = (AdManagerAdView) view;
            loadAd(activity, adView, screen, new AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public static void loadAdMob(Activity activity, SCREEN_TYPE screen) {
        setupBannerAd(activity, screen);
    }

    /** The banners loaded for views of this activity. */
    private static ArrayList<BaseAdView> viewsOf(Activity activity) {
        ArrayList<BaseAdView> views = new ArrayList<>();
        for (BaseAdView view : adViewMap.keySet()) {
            if (view.getContext() == activity) {
                views.add(view);
            }
        }
        return views;
    }

    public static void pauseAdMob(Activity activity) {
        for (BaseAdView view : viewsOf(activity)) {
            view.pause();
        }
    }

    public static void resumeAdMob(Activity activity) {
        for (BaseAdView view : viewsOf(activity)) {
            view.resume();
        }
    }

    public static void destroyAdMob(Activity activity) {
        for (BaseAdView view : viewsOf(activity)) {
            destroyAd(view);
        }
    }

    /** Destroys the banner and forgets it. */
    public static void destroyAd(BaseAdView adView) {
        if (adView == null) {
            return;
        }
        adViewMap.remove(adView);
        adListeners.remove(adView);
        adView.destroy();
    }

    public static void destroyAdView(BaseAdView adView) {
        destroyAd(adView);
    }

    /** "loading" while the banner loads, "loaded" once it shows an ad, "" otherwise. */
    public static String getAdState(BaseAdView adView) {
        if (adView == null) {
            return "";
        }
        if (adView.isLoading()) {
            return "loading";
        }
        return adView.getVisibility() == View.VISIBLE && adView.getChildCount() > 0 ? "loaded" : "";
    }
}
