package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The city ids where this cars feature is on.
 */
public class PreferredSellerCarsCities {

    @SerializedName("enable")
    @Expose
    private List<Long> enable;

    public List<Long> getEnable() {
        return enable;
    }

    public void setEnable(List<Long> enable) {
        this.enable = enable;
    }
}
