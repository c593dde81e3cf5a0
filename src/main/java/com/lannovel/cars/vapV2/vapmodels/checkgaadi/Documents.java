/*
 * Binds the report's "Documents" object to four strings. Keys such as "No. Of Owners" contain
 * spaces and a period and must match the JSON exactly.
 */
package com.lannovel.cars.vapV2.vapmodels.checkgaadi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Documents {

    @SerializedName("No. Of Owners")
    @Expose
    private String numberOfOwners;
    @SerializedName("Rc Status")
    @Expose
    private String rcStatus;
    @SerializedName("Insurance Status")
    @Expose
    private String insuranceStatus;
    @SerializedName("Insurance Expiry")
    @Expose
    private String insuranceExpiry;

}
