/*
 * Carries an isEnabled flag and a widgetShownIn list of integers for one JSON block. Gson maps
 * both fields, and each is null when its key is absent.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LannovelHp {

    /**
     * Boxed Integer rather than int, so a missing key gives null. In that case, comparing
     * getIsEnabled() == 1 unboxes the value and throws a NullPointerException.
     */
    @SerializedName("isEnabled")
    @Expose
    private Integer isEnabled;
    @SerializedName("widgetShownIn")
    @Expose
    private List<Integer> widgetShownIn = null;

    /**
     *
     * @return
     * The isEnabled
     */
    public Integer getIsEnabled() {
        return isEnabled;
    }

    /**
     *
     * @param isEnabled
     * The isEnabled
     */
    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     *
     * @return
     * The widgetShownIn
     */
    public List<Integer> getWidgetShownIn() {
        return widgetShownIn;
    }

    /**
     *
     * @param widgetShownIn
     * The widgetShownIn
     */
    public void setWidgetShownIn(List<Integer> widgetShownIn) {
        this.widgetShownIn = widgetShownIn;
    }

}
