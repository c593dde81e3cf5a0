/*
 * A Gson model for the engine, emission and fuel part of an inspection report. It maps six
 * underscore keys to String fields, each kept as the text the payload sends for that check.
 */
package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EngineEmissionFuelSystem {

    @SerializedName("Engine_And_Transmission")
    @Expose
    private String engineAndTransmission;
    @SerializedName("Radiator_And_Condenser")
    @Expose
    private String radiatorAndCondenser;
    @SerializedName("Abnormal_Noise")
    @Expose
    private String abnormalNoise;
    @SerializedName("Functioning_Of_Fuel_Pump")
    @Expose
    private String functioningOfFuelPump;
    @SerializedName("Engine_And_Gear_Oil")
    @Expose
    private String engineAndGearOil;
    @SerializedName("Engine_Oil_Leak_Tappet_Cover_Head")
    @Expose
    private String engineOilLeakTappetCoverHead;

}
