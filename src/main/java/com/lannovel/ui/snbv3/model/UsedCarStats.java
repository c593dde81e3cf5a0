/*
 * Holds the used-listing figures attached to an EntityResponse: two counts and a price range, each
 * a boxed Integer filled by Gson and left null when its key is absent.
 */
package com.lannovel.ui.snbv3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsedCarStats {

    @SerializedName("assuredCount")
    @Expose
    private Integer assuredCount;
    /**
     * Integers here, unlike the Double minPrice on EntityResponse; a JSON value with a fractional
     * part makes Gson fail the parse rather than round it.
     */
    @SerializedName("maxPrice")
    @Expose
    private Integer maxPrice;
    @SerializedName("minPrice")
    @Expose
    private Integer minPrice;
    @SerializedName("usedCount")
    @Expose
    private Integer usedCount;

    public Integer getAssuredCount() {
        return assuredCount;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public Integer getUsedCount() {
        return usedCount;
    }

    public void setAssuredCount(Integer assuredCount) {
        this.assuredCount = assuredCount;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public void setUsedCount(Integer usedCount) {
        this.usedCount = usedCount;
    }

}
