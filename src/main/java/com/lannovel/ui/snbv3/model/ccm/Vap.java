package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The ad-page part of the cars config: benefits, offers, book-now, coupon and make-an-offer settings.
 */
public class Vap {

    @SerializedName("assuredVehicleBenefits")
    @Expose
    private List<AssuredVehicleBenefit> assuredVehicleBenefits;

    @SerializedName("assuredVehicleOffers")
    @Expose
    private List<AssuredVehicleOffer> assuredVehicleOffers;

    @SerializedName("bookNowConfig")
    @Expose
    private List<BookNowConfig> bookNowConfig;

    @SerializedName("couponDetailsConfig")
    @Expose
    private List<CouponDetailsConfig> couponDetailsConfig;

    @SerializedName("makeAnOfferConfig")
    @Expose
    private MakeAnOfferConfig makeAnOfferConfig;

    @SerializedName("preferredSellerBenefits")
    @Expose
    private List<PreferredSellerBenefit> preferredSellerBenefits;

    @SerializedName("preferredSellerVehicleOffers")
    @Expose
    private List<PreferredSellerVehicleOffer> preferredSellerVehicleOffers;

    public List<AssuredVehicleBenefit> getAssuredVehicleBenefits() {
        return assuredVehicleBenefits;
    }

    public List<AssuredVehicleOffer> getAssuredVehicleOffers() {
        return assuredVehicleOffers;
    }

    public List<BookNowConfig> getBookNowConfig() {
        return bookNowConfig;
    }

    public List<CouponDetailsConfig> getCouponDetailsConfig() {
        return couponDetailsConfig;
    }

    public MakeAnOfferConfig getMakeAnOfferConfig() {
        return makeAnOfferConfig;
    }

    public List<PreferredSellerBenefit> getPreferredSellerBenefits() {
        return preferredSellerBenefits;
    }

    public List<PreferredSellerVehicleOffer> getPreferredSellerVehicleOffers() {
        return preferredSellerVehicleOffers;
    }
}
