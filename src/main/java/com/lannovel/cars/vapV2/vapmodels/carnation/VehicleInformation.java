package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Gson model for the vehicle details at the head of an inspection report. It maps nineteen keys
 * to String fields, so numbers such as kilometres and years stay as text for callers to parse.
 * Most keys are words separated by spaces, and Gson needs each one matched exactly.
 */
public class VehicleInformation {

    @SerializedName("Vehicle Make")
    @Expose
    private String vehicleMake;
    @SerializedName("Vehicle Variant")
    @Expose
    private String vehicleVariant;
    @SerializedName("Mfg Year")
    @Expose
    private String mfgYear;
    @SerializedName("Present City")
    @Expose
    private String presentCity;
    @SerializedName("Battery Make")
    @Expose
    private String batteryMake;
    @SerializedName("Vehicle Model")
    @Expose
    private String vehicleModel;
    @SerializedName("Regd Year")
    @Expose
    private String regdYear;
    @SerializedName("Kms")
    @Expose
    private String kms;
    @SerializedName("Accidental Damage")
    @Expose
    private String accidentalDamage;
    @SerializedName("Color")
    @Expose
    private String color;
    @SerializedName("Reg No")
    @Expose
    private String regNo;
    @SerializedName("Second Key")
    @Expose
    private String secondKey;
    /**
     * "Owner" and "Ownership" are separate keys and fill two separate fields.
     */
    @SerializedName("Owner")
    @Expose
    private String owner;
    /**
     * This is the only key here that joins its words with an underscore instead of a space.
     */
    @SerializedName("Inspection_Time")
    @Expose
    private String inspectionTime;
    @SerializedName("Fuel")
    @Expose
    private String fuel;
    @SerializedName("Transmission Type")
    @Expose
    private String transmissionType;
    @SerializedName("Regd City")
    @Expose
    private String regdCity;
    @SerializedName("Ownership")
    @Expose
    private String ownership;
    @SerializedName("Toolkit")
    @Expose
    private String toolkit;
}
