/*
 * Gson wrapper whose only content is a PopularProductsResponse read from the JSON key
 * popularProductsResponse; the getter returns null when that key is absent.
 */
package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularProductModel
{
    @Expose
    @SerializedName("popularProductsResponse")
    private PopularProductsResponse popularProductsResponse;

    public PopularProductsResponse getPopularProductsResponse ()
    {
        return popularProductsResponse;
    }

    public void setPopularProductsResponse (PopularProductsResponse popularProductsResponse)
    {
        this.popularProductsResponse = popularProductsResponse;
    }
}
