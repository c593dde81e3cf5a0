/*
 * Maps the accessories section of a report from JSON through Gson, keeping four check results as
 * strings and giving out only the numeric rating.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Accessories {
    @SerializedName("Alloy_Wheels")
    @Expose
    private String alloyWheels;
    @SerializedName("Music_System_And_Speaker")
    @Expose
    private String musicSystemAndSpeaker;
    @SerializedName("Fog_Lamps")
    @Expose
    private String fogLamps;
    @SerializedName("Central_Locking")
    @Expose
    private String centralLocking;
    @SerializedName("Rating")
    @Expose
    private Double rating;

    /**
     * Returns null if the Rating key was absent.
     */
    public Double getRating() {
        return rating;
    }
}
