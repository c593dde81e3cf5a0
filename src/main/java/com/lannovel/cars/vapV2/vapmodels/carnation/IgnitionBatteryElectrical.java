/*
 * A Gson model for the ignition, battery and electrical part of an inspection report. It maps six
 * underscore keys to String fields. A key missing from the payload leaves its field null, so every
 * value may be absent.
 */
package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IgnitionBatteryElectrical {

    @SerializedName("Alternator_And_Charging")
    @Expose
    private String alternatorAndCharging;
    @SerializedName("Ignition_Coil_And_Mountings")
    @Expose
    private String ignitionCoilAndMountings;
    @SerializedName("Starter_Motors")
    @Expose
    private String starterMotors;
    @SerializedName("Battery")
    @Expose
    private String battery;
    @SerializedName("Power_Window_And_Other_Electrical_Control")
    @Expose
    private String powerWindowAndOtherElectricalControl;
    @SerializedName("Instrument_Panel_Lights_Horn_Turn_Signal")
    @Expose
    private String instrumentPanelLightsHornTurnSignal;

}
