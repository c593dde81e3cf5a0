/*
 * Gson model for a user's payment state: paid flags, lists of products, configs and payments, and
 * an extraData string. Only extraData and paidForAllAds have getters, and the lists start empty so
 * an absent key leaves them non-null.
 */
package com.lannovel.cars.paymentcars.paymentmodels.userpayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserPaymentApi {

    @SerializedName("isPaid")
    @Expose
    private Boolean isPaid;
    @SerializedName("paidForAllAds")
    @Expose
    private Boolean paidForAllAds;
    @SerializedName("products")
    @Expose
    private List<Products> products = new ArrayList<Products>();
    @SerializedName("productMonetizationConfigs")
    @Expose
    private List<ProductMonetizationConfig> productMonetizationConfigs = new ArrayList<ProductMonetizationConfig>();
    @SerializedName("payments")
    @Expose
    private List<Payments> payments = new ArrayList<Payments>();
    @SerializedName("extraData")
    @Expose
    private String extraData;

    /**
     *
     * @return
     *     The extraData
     */
    public final String getExtraData() {
        return extraData;
    }

    /**
     * Returns the boxed Boolean, which is null when "paidForAllAds" was absent, so unboxing it
     * without a check throws.
     */
    public final Boolean getPaidForAllAds() {
        return paidForAllAds;
    }

}
