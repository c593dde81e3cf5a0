/*
 * Pairs the "catid" string, stored as subCategoryIds, with an Ads payload.
 */
package com.lannovel.models.ad;

import com.google.gson.annotations.SerializedName;

public class AdsResponse {
    @SerializedName("catid")
    public String subCategoryIds;
    @SerializedName("ads")
    public Ads ads;
}
