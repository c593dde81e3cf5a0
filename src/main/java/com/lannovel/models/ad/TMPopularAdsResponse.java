/*
 * Maps the hyphenated "hp-bs" key, which cannot be a Java name, onto hp_bs.
 */
package com.lannovel.models.ad;

import com.google.gson.annotations.SerializedName;

public class TMPopularAdsResponse {
    @SerializedName("hp-bs")
    public TMBestSellers hp_bs;
}
