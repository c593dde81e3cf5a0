/*
 * Binds the "Transmission & Tyre" section to seven strings for rims, tyres, alignment, gear
 * shifting and cables. Each field takes the value of its exact underscored key, and a key the
 * response omits leaves that field null.
 */
package com.lannovel.cars.vapV2.vapmodels.checkgaadi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransmissionTyre {

    @SerializedName("Rear_Rim")
    @Expose
    private String rearRim;
    @SerializedName("Front_Rim")
    @Expose
    private String frontRim;
    @SerializedName("Wheel_Alignment")
    @Expose
    private String wheelAlignment;
    @SerializedName("Gear_Shifting")
    @Expose
    private String gearShifting;
    @SerializedName("All_Cables_Check")
    @Expose
    private String allCablesCheck;
    @SerializedName("Rear_Tyre")
    @Expose
    private String rearTyre;
    @SerializedName("Front_Tyre")
    @Expose
    private String frontTyre;

}
