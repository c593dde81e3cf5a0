package com.lannovel.cars.homepage.models.popularads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The trending attributes of a sub-category (popular brands and models), most counted first.
 */
public class TrendingAttributes {

    @SerializedName("TrendingAttribute")
    @Expose
    private List<TrendingAttribute> trendingAttribute = new ArrayList<>();

    public List<TrendingAttribute> getTrendingAttribute() {
        return trendingAttribute;
    }

    public void setTrendingAttribute(List<TrendingAttribute> trendingAttribute) {
        this.trendingAttribute = trendingAttribute;
    }
}
