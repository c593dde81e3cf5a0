/*
 * Gson model for the monetization rules of one config entry: allowed device names, a minimum
 * rating and a day count, each read under its own JSON key.
 */
package com.lannovel.cars.paymentcars.paymentmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MonetizationAttributes {

    @SerializedName("allowedDevices")
    @Expose
    private List<String> allowedDevices = new ArrayList<String>();
    @SerializedName("minRating")
    @Expose
    private Integer minRating;
    @SerializedName("numberOfDaysOld")
    @Expose
    private Integer numberOfDaysOld;

}
