/*
 * Holds one string per inspection section, read from the object under "Check Gaddi Rating". The
 * final getters return whatever Gson stored, so each one returns null when its key was absent from
 * the response.
 */
package com.lannovel.cars.vapV2.vapmodels.checkgaadi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckGaddiRating {

    public final String getBikeExterior() {
        return this.bikeExterior;
    }

    public final String getBrakeSystem() {
        return this.brakeSystem;
    }

    public final String getEngineEmissionFuelSystem() {
        return this.engineEmissionFuelSystem;
    }

    public final String getIgnitionBatteryElectrical() {
        return this.ignitionBatteryElectrical;
    }

    public final String getSuspensionBearings() {
        return this.suspensionBearings;
    }

    public final String getTransmissionTyre() {
        return this.transmissionTyre;
    }

    /**
     * These keys match the section keys in CheckgaadiModel, but here each one maps to a String
     * rather than a section object. The JSON value at this level is therefore expected to be a
     * plain value, not an object.
     */
    @SerializedName("Bike Exterior")
    @Expose
    private String bikeExterior;
    @SerializedName("Suspension & Bearings")
    @Expose
    private String suspensionBearings;
    @SerializedName("Brake System")
    @Expose
    private String brakeSystem;
    @SerializedName("Transmission & Tyre")
    @Expose
    private String transmissionTyre;
    /**
     * Keys contain spaces, commas and ampersands and must match the JSON character for character.
     * Renaming the Java field is harmless, but editing the annotation string breaks the mapping.
     */
    @SerializedName("Engine, Emission & Fuel System")
    @Expose
    private String engineEmissionFuelSystem;
    @SerializedName("Ignition, Battery & Electrical")
    @Expose
    private String ignitionBatteryElectrical;

}
