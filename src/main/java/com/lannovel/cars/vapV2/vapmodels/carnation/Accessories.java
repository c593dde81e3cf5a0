/*
 * A Gson model for the accessories part of an inspection report. It maps four underscore keys to
 * String fields, and any key missing from the payload leaves its field null.
 */
package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Accessories {

    @SerializedName("Central_Locking")
    @Expose
    private String centralLocking;
    @SerializedName("Fog_Lamps")
    @Expose
    private String fogLamps;
    @SerializedName("Alloy_Wheels")
    @Expose
    private String alloyWheels;
    @SerializedName("Music_System_And_Speaker")
    @Expose
    private String musicSystemAndSpeaker;

}
