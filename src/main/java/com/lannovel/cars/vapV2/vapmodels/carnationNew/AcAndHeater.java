/*
 * Holds the AC and heater section of an inspection report as Gson maps it from JSON: five
 * free-text check results and a section rating.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcAndHeater {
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
    /**
     * Boxed Double, so it stays null when the JSON omits Rating instead of reading as 0.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;

    public Double getRating() {
        return rating;
    }
}
