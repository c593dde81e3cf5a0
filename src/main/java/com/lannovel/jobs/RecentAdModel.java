package com.lannovel.jobs;

import android.content.Context;

/**
 * An ad the user just viewed, as it goes into the recently viewed ads list.
 */
public class RecentAdModel {

    public Context context;
    public long adId;
    public String title = "";
    public String subtitle = "";
    public String price = "";
    public String imageUrl;
    /**
     * "1" for a paid (premium) ad.
     */
    public String premium;
    public String adStyle;
}
