/*
 * Models the car body section of an inspection report: nine condition notes on paint, dents, rust,
 * panel fit, trim, latches, welds, bumpers and glass, plus a numeric rating, all set by Gson from
 * matching JSON keys.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarBody {
    @SerializedName("Paint_Condition")
    @Expose
    private String paintCondition;
    @SerializedName("Dent_And_Scratches")
    @Expose
    private String dentAndScratches;
    @SerializedName("Rust")
    @Expose
    private String rust;
    @SerializedName("All_Panels_Alignment_And_Fit")
    @Expose
    private String allPanelsAlignmentAndFit;
    @SerializedName("Trim_Panels_Upholstery_And_Dashboard")
    @Expose
    private String trimPanelsUpholsteryAndDashboard;
    @SerializedName("Hood_And_Trunk_Latches")
    @Expose
    private String hoodAndTrunkLatches;
    @SerializedName("Original_Weld_Spots")
    @Expose
    private String originalWeldSpots;
    @SerializedName("Bumpers")
    @Expose
    private String bumpers;
    @SerializedName("Windscreen_And_Door_Glass")
    @Expose
    private String windscreenAndDoorGlass;
    @SerializedName("Rating")
    @Expose
    private Double rating;

    /**
     * Returns the section rating, or null when Rating is missing from the JSON, so callers must
     * check for null before unboxing.
     */
    public Double getRating() {
        return rating;
    }
}
