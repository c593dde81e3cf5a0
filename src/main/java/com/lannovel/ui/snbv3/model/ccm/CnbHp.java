package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The sell-to-Lannovel widget of a cars home page (sub-category 71 or 72): whether it is on and
 * the city ids it is shown in.
 */
public class CnbHp {

    @SerializedName("subcat")
    private Integer subcat;

    @SerializedName("isEnabled")
    private Integer isEnabled;

    @SerializedName("widgetShownIn")
    private List<Integer> widgetShownIn;

    public Integer getSubcat() {
        return subcat;
    }

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public List<Integer> getWidgetShownIn() {
        return widgetShownIn;
    }
}
