package com.lannovel.utils;

import android.content.Context;

import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * Feature switches the remote configuration sets: whether ads are shown (adsEnabled) and whether
 * the home page shows its featured page (showFeaturedPage). They are read from the stored
 * configuration ("get_config_prefs": ads_enabled, show_featured_page) by refresh; until then ads
 * are on and the featured page off.
 */
public final class FirebaseConfigHelper {
    public static volatile boolean adsEnabled = true;
    public static volatile boolean showFeaturedPage = false;

    private FirebaseConfigHelper() {
    }

    public static void refresh(Context context) {
        adsEnabled = SharedPreferenceManager.getBoolean(context, "get_config_prefs", "ads_enabled", true);
        showFeaturedPage = SharedPreferenceManager.getBoolean(context, "get_config_prefs", "show_featured_page", false);
    }
}
