/*
 * Holds per-subcat settings: an enabled flag, the integer codes in widgetShownIn and the cities in
 * parkAndSaleAvailableCities; Gson fills each field and absent keys leave null.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatWiseInfo {

    /**
     * Integer flag, so unbox it only after a null check.
     */
    @SerializedName("isEnabled")
    @Expose
    private Integer isEnabled;
    @SerializedName("subcat")
    @Expose
    private Integer subcat;
    /**
     * A list of Integer codes as sent; duplicates and order stay as in the JSON and nothing here
     * checks membership.
     */
    @SerializedName("widgetShownIn")
    @Expose
    private List<Integer> widgetShownIn = null;
    /**
     * Null when the key is missing, empty for an empty array.
     */
    @SerializedName("parkAndSaleAvailableCities")
    @Expose
    private List<ParkAndSaleAvailableCity> parkAndSaleAvailableCities = null;

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public List<ParkAndSaleAvailableCity> getParkAndSaleAvailableCities() {
        return parkAndSaleAvailableCities;
    }

    public Integer getSubcat() {
        return subcat;
    }

    public List<Integer> getWidgetShownIn() {
        return widgetShownIn;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setParkAndSaleAvailableCities(List<ParkAndSaleAvailableCity> parkAndSaleAvailableCities) {
        this.parkAndSaleAvailableCities = parkAndSaleAvailableCities;
    }

    public void setSubcat(Integer subcat) {
        this.subcat = subcat;
    }

    public void setWidgetShownIn(List<Integer> widgetShownIn) {
        this.widgetShownIn = widgetShownIn;
    }

}
