/*
 * Holds the engine, radiator, coolant and oil readings of the "Engine, Emission & Fuel System"
 * section as strings. A field stays null when its key is absent.
 */
package com.lannovel.cars.vapV2.vapmodels.checkgaadi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EngineEmissionFuelSystem {

    @SerializedName("Engine_Condition")
    @Expose
    private String engineCondition;
    @SerializedName("Radiator")
    @Expose
    private String radiator;
    @SerializedName("Coolant")
    @Expose
    private String coolant;
    @SerializedName("Engine_Oil")
    @Expose
    private String engineOil;

}
