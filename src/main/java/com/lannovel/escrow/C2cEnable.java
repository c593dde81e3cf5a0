package com.lannovel.escrow;

import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * Whether buyer-seller (C2C) escrow deals are on for a category. The configuration call stores the
 * categories under "escrowC2CCategories" as comma-separated ids ("" or "0": none).
 */
public class C2cEnable {

    public static boolean isC2cEnabled(long categoryId) {
        return isEnabledForCategory(categoryId);
    }

    public static boolean isEnabled(long categoryId) {
        return isEnabledForCategory(categoryId);
    }

    public static boolean isEnabledForCategory(long categoryId) {
        if (LannovelApplication.context == null) {
            return false;
        }
        String categories = SharedPreferenceManager.getString(LannovelApplication.context, "escrowC2CCategories", "");
        if (TextUtils.isEmpty(categories) || "0".equals(categories)) {
            return false;
        }
        String id = String.valueOf(categoryId);
        for (String category : categories.split(",")) {
            if (id.equals(category.trim())) {
                return true;
            }
        }
        return false;
    }
}
