package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An offer on an assured or preferred-seller car: title, text and how it is worked out.
 */
public class Offer {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtext")
    @Expose
    private String subtext;

    @SerializedName("offerType")
    @Expose
    private OfferType offerType;

    public String getTitle() {
        return title;
    }

    public String getSubtext() {
        return subtext;
    }

    public OfferType getOfferType() {
        return offerType;
    }
}
