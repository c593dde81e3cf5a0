/*
 * Wraps a single isEnabled Integer read by Gson. It is null when the key is absent, so unboxing it
 * to int without a check throws a NullPointerException.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MakeAnOfferConfig {

    @SerializedName("isEnabled")
    @Expose
    private Integer isEnabled;

    /**
     * @return The isEnabled
     */
    public Integer getIsEnabled() {
        return isEnabled;
    }

    /**
     * @param isEnabled The isEnabled
     */
    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }
}
