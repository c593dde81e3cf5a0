/*
 * Pairs a subcat number with its Offer list, the same shape as AssuredVehicleBenefit; the
 * accessors only read or replace fields, and offers stays null when the JSON omits the key.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssuredVehicleOffer {

    @SerializedName("subcat")
    @Expose
    private Integer subcat;
    @SerializedName("offers")
    @Expose
    private List<Offer> offers = null;

    public List<Offer> getOffers() {
        return offers;
    }

    public Integer getSubcat() {
        return subcat;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public void setSubcat(Integer subcat) {
        this.subcat = subcat;
    }

}
