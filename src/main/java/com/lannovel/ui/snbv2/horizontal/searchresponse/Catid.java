/*
 * Gson model of a category reference holding a sub-category id and a city id, both boxed and left
 * null when their keys are absent.
 */
package com.lannovel.ui.snbv2.horizontal.searchresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Catid {

    @SerializedName("gSubCatId")
    private Integer gSubCatId;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;

    /**
     * 
     * @return
     *     The gSubCatId
     */
    public Integer getGSubCatId() {
        return gSubCatId;
    }

    /**
     * 
     * @param gSubCatId
     *     The gSubCatId
     */
    public void setGSubCatId(Integer gSubCatId) {
        this.gSubCatId = gSubCatId;
    }

    /**
     * 
     * @return
     *     The cityId
     */
    public Integer getCityId() {
        return cityId;
    }

    /**
     * 
     * @param cityId
     *     The cityId
     */
    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

}
