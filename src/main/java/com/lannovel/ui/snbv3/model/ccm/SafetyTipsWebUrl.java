package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.SerializedName;

/**
 * The page with all the buyer safety tips.
 */
public class SafetyTipsWebUrl {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
