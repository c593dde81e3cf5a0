/*
 * Gson root that wraps the trending model under key TrendingApplicationResponse.
 */
package com.lannovel.models.pml;

import com.google.gson.annotations.SerializedName;

public class PMLResponse {
    @SerializedName("TrendingApplicationResponse")
    public PMLTrendingModel response;
}
