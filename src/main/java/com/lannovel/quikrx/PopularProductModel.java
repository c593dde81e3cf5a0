package com.lannovel.quikrx;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model classs of the Popular Products Api
 */

public class PopularProductModel {
    /**
     * Wraps the single popularProductsResponse key. The field is null if the response lacks it.
     */
    @SerializedName("popularProductsResponse")
    @Expose
    private PopularProductsResponse popularProductsResponse;

    /**
     * @return The PopularProductsResponse
     */
    public PopularProductsResponse getPopularProductsResponse() {
        return popularProductsResponse;
    }

    /**
     * @param popularProductsResponse The PopularProductsResponse
     */
    public void setPopularProductsResponse(PopularProductsResponse popularProductsResponse) {
        this.popularProductsResponse = popularProductsResponse;
    }
}
