/*
 * Same shape as AdsResponse, but "ads" parses into SubCategories, a map of ad lists.
 */
package com.lannovel.models.ad;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("catid")
    public String subCategoryIds;
    @SerializedName("ads")
    public SubCategories subCategories;
}
