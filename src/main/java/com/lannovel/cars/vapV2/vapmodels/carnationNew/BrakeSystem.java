/*
 * Receives the brake-system part of a report from JSON. Gson fills the six string results and the
 * rating by the exact key names given, so a renamed or recased key leaves its field null.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrakeSystem {
    @SerializedName("Foot_Brake_And_Hand_Brake")
    @Expose
    private String footBrakeAndHandBrake;
    @SerializedName("Brake_Shoe_Noise_And_Play")
    @Expose
    private String brakeShoeNoiseAndPlay;
    @SerializedName("Vibration_And_Pumping")
    @Expose
    private String vibrationAndPumping;
    @SerializedName("Abs")
    @Expose
    private String abs;
    @SerializedName("Brake_Booster")
    @Expose
    private String brakeBooster;
    @SerializedName("Master_And_Wheel_Cylinder")
    @Expose
    private String masterAndWheelCylinder;
    @SerializedName("Rating")
    @Expose
    private Double rating;

    /**
     * This is the only accessor, so the string results are reachable only through Gson.
     */
    public Double getRating() {
        return rating;
    }
}
