/*
 * Same catid-plus-ads shape as AdsResponse, with ads parsed as nested lists.
 */
package com.lannovel.models.ad;

import com.google.gson.annotations.SerializedName;

public class PopularAdsResponse {
    @SerializedName("catid")
    public String subCategoryIds;
    @SerializedName("ads")
    public PopularAds ads;
}
