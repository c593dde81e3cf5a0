/*
 * Holds the report's "Vehicle Information" object as strings: mileage, registration number,
 * inspection time, cities, ownership, registration year and make/model. Because every value is
 * text, callers must parse mileage or year themselves when they need numbers.
 */
package com.lannovel.cars.vapV2.vapmodels.checkgaadi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleInformation {

    /**
     * Keys mix spaces ("Reg No") and underscores ("Inspection_Time"). Each annotation must copy
     * its key exactly, or the field silently stays null.
     */
    @SerializedName("Kms")
    @Expose
    private String kms;
    @SerializedName("Reg No")
    @Expose
    private String regNo;
    @SerializedName("Inspection_Time")
    @Expose
    private String inspectionTime;
    @SerializedName("Present City")
    @Expose
    private String presentCity;
    @SerializedName("Regd City")
    @Expose
    private String regdCity;
    @SerializedName("Ownership")
    @Expose
    private String ownership;
    @SerializedName("Owner")
    @Expose
    private String owner;
    @SerializedName("Regd Year")
    @Expose
    private String regdYear;
    @SerializedName("Vehicle Make")
    @Expose
    private String vehicleMake;
    @SerializedName("Vehicle Model")
    @Expose
    private String vehicleModel;

}
