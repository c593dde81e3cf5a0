/*
 * Holds a WhatsApp-related configuration keyed by subcatId, with a default String, a
 * preferred-seller String and a list of CityLevel entries; Gson fills every field and the
 * accessors only read or replace them.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssuredWhatsappConfig {

    @SerializedName("default")
    @Expose
    private String _default;
    @SerializedName("preferredSellerWhatsApp")
    @Expose
    private String preferredSellerWhatsApp;
    /**
     * subcatId is a String here, whereas the offer and benefit classes use an Integer subcat.
     */
    @SerializedName("subcatId")
    @Expose
    private String subcatId;
    @SerializedName("cityLevel")
    @Expose
    private List<CityLevel> cityLevel = null;

    public List<CityLevel> getCityLevel() {
        return cityLevel;
    }

    public String getDefault() {
        return _default;
    }

    public String getPreferredSellerWhatsApp() {
        return preferredSellerWhatsApp;
    }

    public String getSubcatId() {
        return subcatId;
    }

    public void setCityLevel(List<CityLevel> cityLevel) {
        this.cityLevel = cityLevel;
    }

    public void setDefault(String _default) {
        this._default = _default;
    }

    public void setPreferredSellerWhatsApp(String preferredSellerWhatsApp) {
        this.preferredSellerWhatsApp = preferredSellerWhatsApp;
    }

    public void setSubcatId(String subcatId) {
        this.subcatId = subcatId;
    }

}
