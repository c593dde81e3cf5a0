/*
 * Groups a list of Offer entries under one subcat integer. It has the same shape as
 * PreferredSellerBenefit, with an offers key in place of benefits.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreferredSellerVehicleOffer {

    @SerializedName("offers")
    @Expose
    private List<Offer> offers = null;
    /**
     * Boxed Integer, so it is null when the key is missing. Unboxing it for an int comparison
     * needs a null check first.
     */
    @SerializedName("subcat")
    @Expose
    private Integer subcat;

    /**
     *
     * @return
     * The offers
     */
    public List<Offer> getOffers() {
        return offers;
    }

    /**
     *
     * @return
     * The subcat
     */
    public Integer getSubcat() {
        return subcat;
    }

    /**
     *
     * @param offers
     * The offers
     */
    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    /**
     *
     * @param subcat
     * The subcat
     */
    public void setSubcat(Integer subcat) {
        this.subcat = subcat;
    }

}
