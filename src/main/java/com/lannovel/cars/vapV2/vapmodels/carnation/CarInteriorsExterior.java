/*
 * A Gson model for the body and cabin part of an inspection report. It maps nine underscore keys
 * to String fields, from paint and dents through panel fit to upholstery and dashboard. Each value
 * stays as the text the payload sends, and a key missing from the payload leaves its field null.
 */
package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarInteriorsExterior {

    @SerializedName("Paint_Condition")
    @Expose
    private String paintCondition;
    @SerializedName("Bumpers")
    @Expose
    private String bumpers;
    @SerializedName("Dent_And_Scratches")
    @Expose
    private String dentAndScratches;
    @SerializedName("Windscreen_And_Door_Glass")
    @Expose
    private String windscreenAndDoorGlass;
    @SerializedName("Hood_And_Trunk_Latches")
    @Expose
    private String hoodAndTrunkLatches;
    @SerializedName("All_Panels_Alignment_And_Fit")
    @Expose
    private String allPanelsAlignmentAndFit;
    @SerializedName("Original_Weld_Spots")
    @Expose
    private String originalWeldSpots;
    @SerializedName("Rusting")
    @Expose
    private String rusting;
    @SerializedName("Trim_Panels_Upholstery_And_Dashboard")
    @Expose
    private String trimPanelsUpholsteryAndDashboard;

}
