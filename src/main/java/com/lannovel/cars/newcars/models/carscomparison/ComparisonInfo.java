/*
 * Gson model holding one untyped value read from a numeric JSON key.
 */
package com.lannovel.cars.newcars.models.carscomparison;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComparisonInfo {

    @SerializedName("2247")
    @Expose
    private Object _2247;
}
