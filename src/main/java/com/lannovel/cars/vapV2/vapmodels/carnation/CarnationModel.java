/*
 * A Gson model for the root of a full inspection report, where each top-level key holds one
 * section object. The keys contain spaces, ampersands, commas and a slash, which Java names
 * cannot, so each field needs @SerializedName. CarnationRating repeats eight of these section keys
 * with Integer values.
 */
package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarnationModel {

    @SerializedName("Vehicle Information")
    @Expose
    private VehicleInformation vehicleInformation;
    @SerializedName("Pictures")
    @Expose
    private Pictures pictures;
    @SerializedName("Accessories")
    @Expose
    private Accessories accessories;
    @SerializedName("Brake System")
    @Expose
    private BrakeSystem brakeSystem;
    @SerializedName("AC/Heater")
    @Expose
    private ACHeater acHeater;
    @SerializedName("Transmission & Tyre")
    @Expose
    private TransmissionTyre transmissionTyre;
    @SerializedName("Steering & Suspension")
    @Expose
    private SteeringSuspension steeringSuspension;
    @SerializedName("Ignition, Battery & Electrical")
    @Expose
    private IgnitionBatteryElectrical ignitionBatteryElectrical;
    @SerializedName("Engine, Emission & Fuel System")
    @Expose
    private EngineEmissionFuelSystem engineEmissionFuelSystem;
    @SerializedName("Car Interiors & Exterior")
    @Expose
    private CarInteriorsExterior carInteriorsExterior;
    /**
     * The value under this key is parsed as a nested object of per-section numbers, not as one
     * score.
     */
    @SerializedName("Carnation Rating")
    @Expose
    private CarnationRating carnationRating;
    @SerializedName("Disclaimer")
    @Expose
    private String disclaimer;
    /**
     * This key holds a single string, unlike the "Carnation Rating" object above it.
     */
    @SerializedName("No Fikar Rating")
    @Expose
    private String noFikarRating;
    @SerializedName("Documents")
    @Expose
    private Documents documents;

}
