package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request-a-callback button after a call to an assured car's seller: whether it shows and its text.
 */
public class RequestCallbackForAssured {

    @SerializedName("isEnabled")
    @Expose
    private Boolean isEnabled;

    @SerializedName("ctaText")
    @Expose
    private String ctaText;

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public String getCtaText() {
        return ctaText;
    }
}
