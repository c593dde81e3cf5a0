package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How an offer is worked out: FLAT (maxAmount) or a percentage of the price up to maxAmount.
 */
public class OfferType {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("maxAmount")
    @Expose
    private String maxAmount;

    @SerializedName("percentage")
    @Expose
    private String percentage;

    public String getType() {
        return type;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getPercentage() {
        return percentage;
    }
}
