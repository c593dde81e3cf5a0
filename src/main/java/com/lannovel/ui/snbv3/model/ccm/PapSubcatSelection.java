package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Same fields and keys as LannovelHp but a separate type, so a change to one is not picked up by the
 * other.
 */
public class PapSubcatSelection {

    @SerializedName("isEnabled")
    @Expose
    private Integer isEnabled;
    /**
     * Null when the key is absent. Callers must handle both null and an empty list.
     */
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
     * @return
     * The widgetShownIn
     */
    public List<Integer> getWidgetShownIn() {
        return widgetShownIn;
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
     * @param widgetShownIn
     * The widgetShownIn
     */
    public void setWidgetShownIn(List<Integer> widgetShownIn) {
        this.widgetShownIn = widgetShownIn;
    }

}
