/*
 * A Gson model for the brake part of an inspection report. It maps four underscore keys, such as
 * "Brake_Booster", to String fields holding the payload's text for each check.
 */
package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrakeSystem {

    @SerializedName("Brake_Booster")
    @Expose
    private String brakeBooster;
    @SerializedName("Foot_Brake_And_Hand_Brake")
    @Expose
    private String footBrakeAndHandBrake;
    @SerializedName("Brake_Shoe_Noise_And_Play")
    @Expose
    private String brakeShoeNoiseAndPlay;
    @SerializedName("Master_And_Wheel_Cylinder")
    @Expose
    private String masterAndWheelCylinder;

}
