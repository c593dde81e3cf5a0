package com.lannovel.ui;

/**
 * The recently viewed ads as the database keeps them (DataProvider.URI_RECENT_ADS).
 */
public final class RecentAdsUtil {

    /** The columns of a recently viewed ad. */
    public static final String[] PROJECTION = {"_id", "adid", "title", "image_url", "image_count", "time_stamp",
            "attributes", "price"};

    private RecentAdsUtil() {
    }
}
