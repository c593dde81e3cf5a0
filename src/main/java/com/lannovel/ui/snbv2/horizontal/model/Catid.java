/*
 * Holds the sub-category, meta-category and city ids that Gson reads from the JSON keys
 * "gSubCatId", "gMetaCatId" and "cityId". Each is a boxed Integer, so an absent key leaves it
 * null, and SearchResponse.getCatId catches that case and returns an empty string.
 */
package com.lannovel.ui.snbv2.horizontal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Catid {
    @SerializedName("gSubCatId")
    private Integer gSubCatId;
    @SerializedName("gMetaCatId")
    private Integer gMetaCatId;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;

    public Integer getGSubCatId() {
        return gSubCatId;
    }

    public Integer getGMetaCatId() {
        return gMetaCatId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setGSubCatId(Integer gSubCatId) {
        this.gSubCatId = gSubCatId;
    }

    public void setgMetaCatId(Integer gMetaCatId) {
        this.gMetaCatId = gMetaCatId;
    }

}
