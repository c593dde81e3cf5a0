/*
 * Maps the home screen test variant read from ABTestModule to a short tag.
 */
package com.lannovel.utils;

import android.content.Context;

import com.lannovel.old.models.ABTestModule;

public class LocalyticsUtils {
    public static String getHomeScreenVariantTag(Context context) {
        String value = ABTestModule.getVariant(context, ABTestModule.HOME_SCREEN_VARIANTS, null);
        // The comparison ignores case, so "b" also gives "WCHP". Null, "A" or any other value
        // gives "default".
        if ("B".equalsIgnoreCase(value)) {
            return "WCHP";
        } else if ("C".equalsIgnoreCase(value)) {
            return "TN_H_CI";
        } else if ("D".equalsIgnoreCase(value)) {
            return "CI_H";
        } else if ("E".equalsIgnoreCase(value)) {
            return "TN_H_RVM";
        }
        return "default";
    }

}
