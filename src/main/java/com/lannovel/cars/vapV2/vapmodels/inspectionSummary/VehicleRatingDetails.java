/*
 * The summary's overall rating block: a numeric value, a colour string and a name string. It also
 * has an inspection point count, which GetSummary carries at its own level under the same key.
 */
package com.lannovel.cars.vapV2.vapmodels.inspectionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleRatingDetails {

    public final Integer getInspectionPointsCount() {
        return this.inspectionPointsCount;
    }

    public final String getOverallRatingColor() {
        return this.overallRatingColor;
    }

    public final String getOverallRatingName() {
        return this.overallRatingName;
    }

    /**
     * Returns a boxed Double that is null when the key is absent. Unboxing it to a double without
     * a null check throws NullPointerException.
     */
    public final Double getOverallRatingValue() {
        return this.overallRatingValue;
    }

    @SerializedName("overallRatingValue")
    @Expose
    private Double overallRatingValue;
    @SerializedName("overallRatingColor")
    @Expose
    private String overallRatingColor;
    @SerializedName("overallRatingName")
    @Expose
    private String overallRatingName;
    @SerializedName("inspectionPointsCount")
    @Expose
    private Integer inspectionPointsCount;

}
