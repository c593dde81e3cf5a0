/*
 * Parses "ad" as a map from string keys to lists of ads.
 */
package com.lannovel.models.ad;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class SubCategories {
    @SerializedName("ad")
    public Map<String, List<LannovelAd>> map;
}
