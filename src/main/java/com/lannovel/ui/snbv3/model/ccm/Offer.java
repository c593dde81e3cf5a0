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

    /** The coupon code of the offer, the icon (a URL, possibly a gif) and the part of the title to highlight. */
    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("highlightText")
    @Expose
    private String highlightText;

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String getHighlightText() {
        return highlightText;
    }
}
