/*
 * Maps the object under the "Brake System" key of CheckgaadiModel onto five string fields. Gson
 * matches each key exactly, underscores included, and leaves a field null when its key is absent.
 */
package com.lannovel.cars.vapV2.vapmodels.checkgaadi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrakeSystem {

    @SerializedName("Front_Brake_Condition")
    @Expose
    private String frontBrakeCondition;
    @SerializedName("Sprocket_Condition")
    @Expose
    private String sprocketCondition;
    @SerializedName("Chain_Condition")
    @Expose
    private String chainCondition;
    @SerializedName("Brake_Fluid")
    @Expose
    private String brakeFluid;
    @SerializedName("Rear_Brake_Condition")
    @Expose
    private String rearBrakeCondition;

}
