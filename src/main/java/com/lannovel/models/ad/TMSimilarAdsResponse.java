package com.lannovel.models.ad;

import com.google.gson.annotations.SerializedName;

public class TMSimilarAdsResponse {
    /**
     * This parses "pp-vsims" into the com.lannovel.models.ad SimilarAdsResponse, not the similarads
     * one.
     */
    @SerializedName("pp-vsims")
    public SimilarAdsResponse pp_vsims;
}
