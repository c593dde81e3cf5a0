/*
 * A Gson model for the bike point list and its count. The two come from separate keys and are not
 * checked against each other.
 */
package com.lannovel.cars.vapV2.vapmodels.bikePoint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response_ {
    @SerializedName("bikePoints")
    @Expose
    private List<BikePoint> bikePoints = null;
    @SerializedName("count")
    @Expose
    private Integer count;

    /**
     * Returns a raw List, so callers must cast each element to BikePoint.
     */
    public final List getBikePoints() {
        return bikePoints;
    }

    public final Integer getCount() {
        return count;
    }

}
