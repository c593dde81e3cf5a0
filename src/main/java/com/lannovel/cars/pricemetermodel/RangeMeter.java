/*
 * Gson model for price meter data: overall and ad price bounds, a list of buckets, and counts of
 * all ads and of lower-priced ads, read from snake_case keys.
 */
package com.lannovel.cars.pricemetermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RangeMeter {

    @SerializedName("min")
    @Expose
    private Integer min;
    @SerializedName("max")
    @Expose
    private Integer max;
    @SerializedName("min_ad")
    @Expose
    private Integer minAd;
    @SerializedName("max_ad")
    @Expose
    private Integer maxAd;
    @SerializedName("buckets")
    @Expose
    private List<Bucket> buckets = new ArrayList<Bucket>();
    @SerializedName("total_lower_price_ads")
    @Expose
    private Integer totalLowerPriceAds;
    @SerializedName("total_ads")
    @Expose
    private Integer totalAds;

    /**
     * Returns the live bucket list as a raw List, so callers cast elements to Bucket themselves.
     */
    public final List getBuckets() {
        return buckets;
    }

}
