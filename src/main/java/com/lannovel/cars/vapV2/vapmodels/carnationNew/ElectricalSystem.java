/*
 * Maps the electrical section of a report from JSON through Gson: ten string results covering the
 * instrument panel, horn, ignition coil, power windows, battery and its make, turn signals,
 * starter, lights and charging, plus a rating.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElectricalSystem {
    @SerializedName("Instrument_Panel")
    @Expose
    private String instrumentPanel;
    @SerializedName("Horn")
    @Expose
    private String horn;
    @SerializedName("Ignition_Coil_And_Mountings")
    @Expose
    private String ignitionCoilAndMountings;
    @SerializedName("Power_Window_And_Other_Electrical_Control")
    @Expose
    private String powerWindowAndOtherElectricalControl;
    @SerializedName("Battery")
    @Expose
    private String battery;
    @SerializedName("Turn_Signal")
    @Expose
    private String turnSignal;
    @SerializedName("Battery_Make")
    @Expose
    private String batteryMake;
    @SerializedName("Starter_Motors")
    @Expose
    private String starterMotors;
    @SerializedName("Lights")
    @Expose
    private String lights;
    @SerializedName("Alternator_And_Charging")
    @Expose
    private String alternatorAndCharging;
    @SerializedName("Rating")
    @Expose
    private Double rating;

    /**
     * The rating is the only value this class gives out, and it is null when the key is missing.
     */
    public Double getRating() {
        return rating;
    }
}
