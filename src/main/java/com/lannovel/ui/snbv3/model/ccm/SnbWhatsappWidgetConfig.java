/*
 * Holds two integer durations, expandDuration and shrinkDuration, read from JSON by Gson. The code
 * attaches no unit to either value, and each is null when its key is absent.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnbWhatsappWidgetConfig {

    /**
     * A JSON value with a fraction, such as 1.5, makes Gson's Integer handling throw a
     * JsonSyntaxException instead of rounding.
     */
    @SerializedName("expandDuration")
    @Expose
    private Integer expandDuration;
    @SerializedName("shrinkDuration")
    @Expose
    private Integer shrinkDuration;

    /**
     *
     * @return
     * The expandDuration
     */
    public Integer getExpandDuration() {
        return expandDuration;
    }

    /**
     *
     * @return
     * The shrinkDuration
     */
    public Integer getShrinkDuration() {
        return shrinkDuration;
    }

    /**
     *
     * @param expandDuration
     * The expandDuration
     */
    public void setExpandDuration(Integer expandDuration) {
        this.expandDuration = expandDuration;
    }

    /**
     *
     * @param shrinkDuration
     * The shrinkDuration
     */
    public void setShrinkDuration(Integer shrinkDuration) {
        this.shrinkDuration = shrinkDuration;
    }

}
