package com.lannovel.cars.emi.models;

import com.google.gson.annotations.SerializedName;

/**
 * One loan option of the EMI config: the yearly interest (percent) over a number of months; the
 * default one is offered first.
 */
public class RoiItem {

    @SerializedName("interest")
    public float interest;

    @SerializedName("months")
    public int months;

    @SerializedName("isDefault")
    public boolean isDefault;

    public boolean isDefault() {
        return isDefault;
    }
}
