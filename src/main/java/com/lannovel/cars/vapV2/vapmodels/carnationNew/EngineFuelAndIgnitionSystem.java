/*
 * Represents the engine, fuel and ignition section of a report. Gson fills nine string check
 * results, from the fuel pump and radiator to oil leaks and smoke, and a Double rating, matching
 * each exact JSON key.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EngineFuelAndIgnitionSystem {
    @SerializedName("Functioning_Of_Fuel_Pump")
    @Expose
    private String functioningOfFuelPump;
    @SerializedName("Radiator_And_Condenser")
    @Expose
    private String radiatorAndCondenser;
    @SerializedName("Engine_And_Gear_Oil")
    @Expose
    private String engineAndGearOil;
    @SerializedName("Engine_And_Transmission")
    @Expose
    private String engineAndTransmission;
    @SerializedName("Engine_Oil_Sludge")
    @Expose
    private String engineOilSludge;
    /**
     * The key spells out the full phrase, so shortening it on either side breaks the match and
     * leaves the field null.
     */
    @SerializedName("Engine_Reaches_Normal_Operating_Temp_Quickly")
    @Expose
    private String engineReachesNormalOperatingTempQuickly;
    @SerializedName("Abnormal_Noise")
    @Expose
    private String abnormalNoise;
    @SerializedName("Engine_Oil_Leak_Tappet_Cover_Head")
    @Expose
    private String engineOilLeakTappetCoverHead;
    @SerializedName("Engine_Smoke")
    @Expose
    private String engineSmoke;
    @SerializedName("Rating")
    @Expose
    private Double rating;

    public Double getRating() {
        return rating;
    }
}
