/*
 * Gson model of one sold offer: the ad, its category, the listing and accepted prices, the buyer,
 * and the offer, payment and delivery statuses with their update dates. Each field is bound to its
 * JSON key by @SerializedName, and @Expose marks it for Gson's expose filtering. Getters cover
 * only the ids, the accepted price, the creation value and the two status codes.
 */
package com.lannovel.escrow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellingDetail
{
    /**
     * A Long, unlike the other ids, which are Integer.
     */
    @SerializedName("offerId")
    @Expose
    private Long offerId;
    @SerializedName("createdDate")
    @Expose
    private Integer createdDate;
    @SerializedName("adId")
    @Expose
    private Integer adId;
    @SerializedName("adTitle")
    @Expose
    private String adTitle;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("subCategoryName")
    @Expose
    private String subCategoryName;
    /**
     * The listing price is held as a String, while acceptedPrice is an Integer.
     */
    @SerializedName("listingPrice")
    @Expose
    private String listingPrice;
    @SerializedName("acceptedPrice")
    @Expose
    private Integer acceptedPrice;
    @SerializedName("buyerUserId")
    @Expose
    private Integer buyerUserId;
    /**
     * From here down the keys are snake_case, unlike the camelCase keys above, so each must match
     * the JSON exactly.
     */
    @SerializedName("current_offer_status_code")
    @Expose
    private Integer currentOfferStatusCode;
    @SerializedName("last_updated_date")
    @Expose
    private String lastUpdatedDate;
    @SerializedName("payment_status")
    @Expose
    private Integer paymentStatus;
    @SerializedName("payment_status_update_date")
    @Expose
    private String paymentStatusUpdateDate;
    @SerializedName("delivery_status")
    @Expose
    private String deliveryStatus;
    @SerializedName("delivery_status_update_date")
    @Expose
    private String deliveryStatusUpdateDate;

    public final Integer getAcceptedPrice() {
        return acceptedPrice;
    }

    public final Integer getAdId() {
        return adId;
    }

    public final String getAdTitle() {
        return adTitle;
    }

    public final Integer getBuyerUserId() {
        return buyerUserId;
    }

    public final Integer getCreatedDate() {
        return createdDate;
    }

    public final Integer getCurrentOfferStatusCode() {
        return currentOfferStatusCode;
    }

    public final Long getOfferId() {
        return offerId;
    }

    public final Integer getPaymentStatus() {
        return paymentStatus;
    }
}
