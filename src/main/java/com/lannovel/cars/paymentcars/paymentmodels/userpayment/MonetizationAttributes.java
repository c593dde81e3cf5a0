/*
 * Gson model for the monetization rules inside a user payment response, with the same three JSON
 * keys as the MonetizationAttributes in the parent package.
 */
package com.lannovel.cars.paymentcars.paymentmodels.userpayment;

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
