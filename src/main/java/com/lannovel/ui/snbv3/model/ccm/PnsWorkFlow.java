package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A stage of the park-and-sell flow: its title, text and logo.
 */
public class PnsWorkFlow {

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("subText")
    @Expose
    private String subText;

    @SerializedName("logo")
    @Expose
    private String logo;

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subText;
    }

    public String getLogo() {
        return logo;
    }
}
