/*
 * Middle layer of the popular-ads chain: CNBPopularAdsResponse holds it, and it holds one
 * TrendingAttributes object read from the JSON key TrendingAttributes.
 */
package com.lannovel.cars.homepage.models.popularads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendingAttributesResponse {

    @SerializedName("TrendingAttributes")
    @Expose
    private TrendingAttributes TrendingAttributes;

    /**
     * @return The TrendingAttributes
     */
    public TrendingAttributes getTrendingAttributes() {
        return TrendingAttributes;
    }

    /**
     * @param TrendingAttributes The TrendingAttributes
     */
    public void setTrendingAttributes(TrendingAttributes TrendingAttributes) {
        this.TrendingAttributes = TrendingAttributes;
    }

}
