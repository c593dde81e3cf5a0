/*
 * A Gson model for the AC and heater part of an inspection report. Each underscore key, such as
 * "Ac_Cooling", maps to a camelCase String field and is kept as the text the payload sends.
 */
package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ACHeater {

    @SerializedName("Ac_Vents")
    @Expose
    private String acVents;
    @SerializedName("Ac_Compressor_Noise")
    @Expose
    private String acCompressorNoise;
    @SerializedName("Blower_Noise")
    @Expose
    private String blowerNoise;
    @SerializedName("Heater_Operation")
    @Expose
    private String heaterOperation;
    @SerializedName("Ac_Cooling")
    @Expose
    private String acCooling;

}
