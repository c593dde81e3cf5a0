/*
 * Gson model for one escrow offer, mapping JSON keys such as id onto fields like offerId through
 * @SerializedName. Every field carries @Expose, so it is kept when Gson is built to skip
 * unannotated fields. All fields are boxed types, so a missing or null key leaves null rather than
 * zero.
 */
package com.lannovel.escrow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailsModel {

    @SerializedName("id")
    @Expose
    private Integer offerId;
    @SerializedName("oldOfferId")
    @Expose
    private Integer oldOfferId;
    @SerializedName("adId")
    @Expose
    private Integer adId;
    @SerializedName("buyerUserId")
    @Expose
    private Integer buyerUserId;
    @SerializedName("sellerUserId")
    @Expose
    private Integer sellerUserId;
    @SerializedName("offeredPrice")
    @Expose
    private Integer offeredPrice;
    @SerializedName("sellerCounterPrice")
    @Expose
    private Integer sellerCounterPrice;
    @SerializedName("replyComment")
    @Expose
    private String replyComment;
    @SerializedName("userAgent")
    @Expose
    private String userAgent;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("buyerEmail")
    @Expose
    private String buyerEmail;
    @SerializedName("sellerEmail")
    @Expose
    private String sellerEmail;
    /**
     * Mobile numbers use Long because ten-digit values such as 9,000,000,000 exceed the Integer
     * maximum of 2,147,483,647.
     */
    @SerializedName("buyerMobile")
    @Expose
    private Long buyerMobile;
    @SerializedName("sellerMobile")
    @Expose
    private Long sellerMobile;
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("metaCategoryId")
    @Expose
    private Integer metaCategoryId;
    @SerializedName("metaCategoryName")
    @Expose
    private String metaCategoryName;
    @SerializedName("buyerCityId")
    @Expose
    private Integer buyerCityId;
    @SerializedName("sellerCityId")
    @Expose
    private Integer sellerCityId;
    @SerializedName("createdTime")
    @Expose
    private Integer createdTime;
    @SerializedName("updatedTime")
    @Expose
    private String updatedTime;
    @SerializedName("source")
    @Expose
    private Integer source;
    @SerializedName("isBuyNow")
    @Expose
    private Integer isBuyNow;
    @SerializedName("adTitle")
    @Expose
    private String adTitle;
    @SerializedName("adListingPrice")
    @Expose
    private String adListingPrice;
}
