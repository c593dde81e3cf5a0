package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.SerializedName;

/**
 * One buyer safety tip: its text and icon.
 */
public class SafetyTipsConfig {

    @SerializedName("title")
    private String title;

    @SerializedName("logo")
    private String logo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
