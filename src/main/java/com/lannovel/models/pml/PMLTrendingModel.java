/*
 * Gson holder for the item list under key TrendingApplication.
 */
package com.lannovel.models.pml;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PMLTrendingModel {
    @SerializedName("TrendingApplication")
    public List<PMLItem> list;
}
