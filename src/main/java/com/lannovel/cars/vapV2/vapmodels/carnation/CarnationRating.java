/*
 * A Gson model for the numeric score of each report section. It uses the same eight keys as the
 * section objects in CarnationModel, so a key renamed in one place must be renamed in the other.
 * Scores are boxed Integers, so a section with no score stays null rather than 0.
 */
package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarnationRating {

    @SerializedName("Car Interiors & Exterior")
    @Expose
    private Integer carInteriorsExterior;
    @SerializedName("Engine, Emission & Fuel System")
    @Expose
    private Integer engineEmissionFuelSystem;
    @SerializedName("Ignition, Battery & Electrical")
    @Expose
    private Integer ignitionBatteryElectrical;
    @SerializedName("Steering & Suspension")
    @Expose
    private Integer steeringSuspension;
    @SerializedName("Transmission & Tyre")
    @Expose
    private Integer transmissionTyre;
    @SerializedName("AC/Heater")
    @Expose
    private Integer acHeater;
    @SerializedName("Brake System")
    @Expose
    private Integer brakeSystem;
    @SerializedName("Accessories")
    @Expose
    private Integer accessories;

}
