/*
 * Holds a coupon configuration keyed by subcatId, with a default entry and a list of CityLevel
 * entries; Gson fills the fields and absent keys leave null.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.ui.snbv3.model.Default;

import java.util.List;

public class CouponDetailsConfig {

    /**
     * default is a Java keyword, hence _default; unlike AssuredWhatsappConfig, the default here is
     * a Default object from the parent model package, not a String.
     */
    @SerializedName("default")
    @Expose
    private Default _default;
    @SerializedName("subcatId")
    @Expose
    private String subcatId;
    @SerializedName("cityLevel")
    @Expose
    private List<CityLevel> cityLevel = null;

    public List<CityLevel> getCityLevel() {
        return cityLevel;
    }

    public Default getDefault() {
        return _default;
    }

    public String getSubcatId() {
        return subcatId;
    }

    public void setCityLevel(List<CityLevel> cityLevel) {
        this.cityLevel = cityLevel;
    }

    public void setDefault(Default _default) {
        this._default = _default;
    }

    public void setSubcatId(String subcatId) {
        this.subcatId = subcatId;
    }

}
