package com.lannovel.geo_fence.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The transitions of a geofence that trigger an action. loiteringDelay is the dwell time in
 * milliseconds.
 */
public class Transitions {

    @SerializedName("enter")
    @Expose
    private boolean enter;

    @SerializedName("exit")
    @Expose
    private boolean exit;

    @SerializedName("dwell")
    @Expose
    private boolean dwell;

    @SerializedName("loiteringDelay")
    @Expose
    private Integer loiteringDelay;

    public boolean isEnter() {
        return enter;
    }

    public boolean isExit() {
        return exit;
    }

    public boolean isDwell() {
        return dwell;
    }

    public Integer getLoiteringDelay() {
        return loiteringDelay;
    }
}
