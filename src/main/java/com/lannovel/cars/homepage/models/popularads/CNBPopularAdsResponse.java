/*
 * Top-level popular-ads model mapped from the JSON key TrendingAttributesResponse. The field is
 * public and also has a getter and setter, so both paths read and write the same reference.
 */
package com.lannovel.cars.homepage.models.popularads;

import com.google.gson.annotations.SerializedName;

public class CNBPopularAdsResponse {

    @SerializedName("TrendingAttributesResponse")
    public TrendingAttributesResponse TrendingAttributesResponse;

    public com.lannovel.cars.homepage.models.popularads.TrendingAttributesResponse getTrendingAttributesResponse() {
        return TrendingAttributesResponse;
    }

    public void setTrendingAttributesResponse(com.lannovel.cars.homepage.models.popularads.TrendingAttributesResponse TrendingAttributesResponse) {
        this.TrendingAttributesResponse = TrendingAttributesResponse;
    }

}
