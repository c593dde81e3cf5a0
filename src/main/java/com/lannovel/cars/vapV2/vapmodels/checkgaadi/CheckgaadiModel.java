/*
 * Root object for a Gson-parsed vehicle inspection report. It holds two top-level strings, a
 * ratings object, one object per inspection section, plus vehicle information, pictures and
 * documents, each bound by the exact JSON key in its annotation. Callers read the parsed tree
 * through the final getters. A nested object is null when its key is missing from the response.
 */
package com.lannovel.cars.vapV2.vapmodels.checkgaadi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckgaadiModel {

    public final BikeExterior getBikeExterior() {
        return this.bikeExterior;
    }

    public final CheckGaddiRating getCheckGaddiRating() {
        return this.checkGaddiRating;
    }

    public final String getDisclaimer() {
        return this.disclaimer;
    }

    public final Documents getDocuments() {
        return this.documents;
    }

    public final EngineEmissionFuelSystem getEngineEmissionFuelSystem() {
        return this.engineEmissionFuelSystem;
    }

    public final IgnitionBatteryElectrical getIgnitionBatteryElectrical() {
        return this.ignitionBatteryElectrical;
    }

    public final String getNoFikarRating() {
        return this.noFikarRating;
    }

    public final Pictures getPictures() {
        return this.pictures;
    }

    public final SuspensionBearings getSuspensionBearings() {
        return this.suspensionBearings;
    }

    public final TransmissionTyre getTransmissionTyre() {
        return this.transmissionTyre;
    }

    public final VehicleInformation getVehicleInformation() {
        return this.vehicleInformation;
    }

    /**
     * The key includes spaces and capitals, and Gson matches it exactly. A response key written in
     * another case leaves this field null.
     */
    @SerializedName("No Fikar Rating")
    @Expose
    private String noFikarRating;
    /**
     * This object uses the same section names as the sibling keys below, but holds them as strings
     * (see CheckGaddiRating). The report therefore carries both a per-section string here and a
     * per-section detail object in the fields that follow.
     */
    @SerializedName("Check Gaddi Rating")
    @Expose
    private CheckGaddiRating checkGaddiRating;
    @SerializedName("Bike Exterior")
    @Expose
    private BikeExterior bikeExterior;
    @SerializedName("Suspension & Bearings")
    @Expose
    private SuspensionBearings suspensionBearings;
    @SerializedName("Brake System")
    @Expose
    private BrakeSystem brakeSystem;
    @SerializedName("Transmission & Tyre")
    @Expose
    private TransmissionTyre transmissionTyre;
    @SerializedName("Engine, Emission & Fuel System")
    @Expose
    private EngineEmissionFuelSystem engineEmissionFuelSystem;
    @SerializedName("Ignition, Battery & Electrical")
    @Expose
    private IgnitionBatteryElectrical ignitionBatteryElectrical;
    @SerializedName("Vehicle Information")
    @Expose
    private VehicleInformation vehicleInformation;
    @SerializedName("Pictures")
    @Expose
    private Pictures pictures;
    @SerializedName("Documents")
    @Expose
    private Documents documents;
    @SerializedName("Disclaimer")
    @Expose
    private String disclaimer;

}
