/*
 * Binds the "Suspension & Bearings" section to five strings covering the bearings, fork seal and
 * suspension noise. Keys use underscores and must match the JSON exactly; absent keys leave their
 * fields null.
 */
package com.lannovel.cars.vapV2.vapmodels.checkgaadi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuspensionBearings {

    @SerializedName("Handle_Bearing")
    @Expose
    private String handleBearing;
    @SerializedName("Front_Bearing")
    @Expose
    private String frontBearing;
    @SerializedName("Rear_Bearing")
    @Expose
    private String rearBearing;
    @SerializedName("Fork_Seal_Leakage")
    @Expose
    private String forkSealLeakage;
    @SerializedName("Suspension_Noise")
    @Expose
    private String suspensionNoise;

}
