/*
 * A Gson model for the transmission and tyre part of an inspection report. Its seven String fields
 * cover gear shifting, clutch, the spare tyre and one entry for each of the four wheel positions.
 */
package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransmissionTyre {

    @SerializedName("Spare_Tyre")
    @Expose
    private String spareTyre;
    @SerializedName("Gear_Shifting")
    @Expose
    private String gearShifting;
    @SerializedName("Clutch_Smoothness")
    @Expose
    private String clutchSmoothness;
    @SerializedName("Right_Front_Tyre")
    @Expose
    private String rightFrontTyre;
    @SerializedName("Right_Rear_Tyre")
    @Expose
    private String rightRearTyre;
    @SerializedName("Left_Front_Tyre")
    @Expose
    private String leftFrontTyre;
    @SerializedName("Left_Rear_Tyre")
    @Expose
    private String leftRearTyre;

}
