package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.SerializedName;

/**
 * A city's own value of a cars config: its WhatsApp number, or its coupon title, subtitle and logo.
 */
public class CityLevel {

    @SerializedName("cityId")
    private String cityId;

    @SerializedName("whatsappNumber")
    private String whatsappNumber;

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    @SerializedName("logo")
    private String logo;

    public String getCityId() {
        return cityId;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLogo() {
        return logo;
    }
}
