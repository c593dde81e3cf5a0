/*
 * Parses "ad" as a list of lists of ads, not a flat list.
 */
package com.lannovel.models.ad;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopularAds {
    @SerializedName("ad")
    public List<List<LannovelAd>> adList;
}
