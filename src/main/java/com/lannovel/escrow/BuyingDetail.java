package com.lannovel.escrow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One offer the user made as a buyer, as offersByEmail lists it (the buying side of SellingDetail). */
public class BuyingDetail
{
    @SerializedName("offerId")
    @Expose
    private Long offerId;
    @SerializedName("adTitle")
    @Expose
    private String adTitle;
    @SerializedName("listingPrice")
    @Expose
    private String listingPrice;
    @SerializedName("acceptedPrice")
    @Expose
    private Integer acceptedPrice;
    @SerializedName("current_offer_status_code")
    @Expose
    private Integer currentOfferStatusCode;

    public final Long getOfferId() {
        return offerId;
    }

    public final String getAdTitle() {
        return adTitle;
    }

    public final Integer getAcceptedPrice() {
        return acceptedPrice;
    }

    public final Integer getCurrentOfferStatusCode() {
        return currentOfferStatusCode;
    }
}
