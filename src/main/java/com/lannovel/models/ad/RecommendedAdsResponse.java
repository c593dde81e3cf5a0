/*
 * Parses the "item" key into the list of recommended ads.
 */
package com.lannovel.models.ad;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecommendedAdsResponse {
    @SerializedName("item")
    public ArrayList<RecommendedAds> adList;
}
