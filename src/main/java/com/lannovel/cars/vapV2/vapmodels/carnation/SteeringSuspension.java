/*
 * A Gson model for the steering and suspension part of an inspection report. It maps four
 * underscore keys to String fields. The key "Structs_And_Shocks" must keep that spelling to match
 * the payload.
 */
package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SteeringSuspension {

    @SerializedName("Power_Steering")
    @Expose
    private String powerSteering;
    @SerializedName("Structs_And_Shocks")
    @Expose
    private String structsAndShocks;
    @SerializedName("Tilt_Steering")
    @Expose
    private String tiltSteering;
    @SerializedName("Rack_And_Pinion")
    @Expose
    private String rackAndPinion;

}
