package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A benefit of an assured or preferred-seller car: title, text and icon.
 */
public class Benefit {

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("subtext")
    @Expose
    private String subtext;

    @SerializedName("icon")
    @Expose
    private String icon;

    public String getText() {
        return text;
    }

    public String getSubtext() {
        return subtext;
    }

    public String getIcon() {
        return icon;
    }
}
