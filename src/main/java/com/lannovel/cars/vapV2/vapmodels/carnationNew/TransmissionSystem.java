/*
 * Maps the transmission section of a report through Gson: gear shifting, clutch, cylinders, axle
 * noise, the four road tyres, toolkit and spare tyre, each as a string result, plus a Double
 * rating.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransmissionSystem {
    @SerializedName("Gear_Shifting")
    @Expose
    private String gearShifting;
    @SerializedName("Clutch_Smoothness")
    @Expose
    private String clutchSmoothness;
    @SerializedName("Master_And_Release_Cylinder")
    @Expose
    private String masterAndReleaseCylinder;
    @SerializedName("Axle_Noise")
    @Expose
    private String axleNoise;
    @SerializedName("Left_Rear_Tyre")
    @Expose
    private String leftRearTyre;
    @SerializedName("Right_Front_Tyre")
    @Expose
    private String rightFrontTyre;
    @SerializedName("Left_Front_Tyre")
    @Expose
    private String leftFrontTyre;
    @SerializedName("Right_Rear_Tyre")
    @Expose
    private String rightRearTyre;
    @SerializedName("Rating")
    @Expose
    private Double rating;
    @SerializedName("Toolkit")
    @Expose
    private String toolkit;
    @SerializedName("Spare_Tyre")
    @Expose
    private String spareTyre;

    /**
     * Returns the section rating. Null means Rating was absent, not a score of zero.
     */
    public Double getRating() {
        return rating;
    }
}
