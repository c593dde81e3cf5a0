/*
 * Holds the vehicle details of a report, set by Gson from JSON keys that use spaces and title
 * case, such as "Regd City" and "Mfg Year". Every value, including years, kilometres and mileage,
 * is kept as a string, so numeric comparison needs parsing first.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleInformation {
    @SerializedName("Fuel")
    @Expose
    private String fuel;
    /**
     * Owner and Ownership are distinct keys bound to distinct fields and are filled independently.
     */
    @SerializedName("Owner")
    @Expose
    private String owner;
    @SerializedName("Regd City")
    @Expose
    private String regdCity;
    @SerializedName("Present City")
    @Expose
    private String presentCity;
    @SerializedName("Second Key")
    @Expose
    private String secondKey;
    @SerializedName("Accidental Damage")
    @Expose
    private String accidentalDamage;
    @SerializedName("Reg No")
    @Expose
    private String regNo;
    @SerializedName("Color")
    @Expose
    private String color;
    @SerializedName("Vehicle Model")
    @Expose
    private String vehicleModel;
    @SerializedName("Kms")
    @Expose
    private String kms;
    /**
     * Battery Make also appears in the electrical section, but the two are separate keys in
     * separate objects and can differ.
     */
    @SerializedName("Battery Make")
    @Expose
    private String batteryMake;
    @SerializedName("Regd Year")
    @Expose
    private String regdYear;
    @SerializedName("Mileage")
    @Expose
    private String mileage;
    @SerializedName("Mfg Year")
    @Expose
    private String mfgYear;
    @SerializedName("Vehicle Variant")
    @Expose
    private String vehicleVariant;
    @SerializedName("Vehicle Make")
    @Expose
    private String vehicleMake;
    @SerializedName("Ownership")
    @Expose
    private String ownership;
    @SerializedName("Transmission Type")
    @Expose
    private String transmissionType;
}
