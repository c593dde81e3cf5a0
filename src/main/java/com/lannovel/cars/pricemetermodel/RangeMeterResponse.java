/*
 * Gson wrapper that reads the "RangeMeter" key of a response into a RangeMeter exposed through
 * getRangeMeter.
 */
package com.lannovel.cars.pricemetermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RangeMeterResponse {

    @SerializedName("RangeMeter")
    @Expose
    private RangeMeter rangeMeter;

    /**
     *
     * @return
     *     The rangeMeter
     */
    public final RangeMeter getRangeMeter() {
        return rangeMeter;
    }
}
