/*
 * Binds the "Ignition, Battery & Electrical" section to four string fields. Gson fills each field
 * from its underscored key and leaves missing ones null.
 */
package com.lannovel.cars.vapV2.vapmodels.checkgaadi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IgnitionBatteryElectrical {

    @SerializedName("Kick_Start")
    @Expose
    private String kickStart;
    @SerializedName("Battery")
    @Expose
    private String battery;
    @SerializedName("Self_Start")
    @Expose
    private String selfStart;
    @SerializedName("Panel_Lights_Horn_Turn")
    @Expose
    private String panelLightsHornTurn;

}
