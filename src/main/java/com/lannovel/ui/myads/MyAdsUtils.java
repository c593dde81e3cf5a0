package com.lannovel.ui.myads;

import android.text.TextUtils;

import com.lannovel.models.myads.MyAdsResponse.MyAdsApplication.Ad;

/**
 * Facts about an ad of the user's list that its actions depend on.
 */
public class MyAdsUtils {

    /** An ad expiring within this many days counts as about to expire. */
    public static final int EXPIRY_WARNING_DAYS = 3;

    /**
     * 1 when the ad is a paid (premium) ad, 0 for a basic one. Basic ads have the style "B" (or
     * none).
     */
    public static int isPaid(Ad ad) {
        return !TextUtils.isEmpty(ad.adStyle) && !"B".equalsIgnoreCase(ad.adStyle) ? 1 : 0;
    }

    public static boolean isAdAboutToExpire(Ad ad) {
        return ad.daysToExpire >= 0 && ad.daysToExpire <= EXPIRY_WARNING_DAYS;
    }
}
