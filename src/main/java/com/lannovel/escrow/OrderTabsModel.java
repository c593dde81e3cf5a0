/*
 * Gson model for the offers-by-email response: the user's email, buying and selling counts, and
 * their detail lists. The lists are read through untyped List getters, and the counts are boxed
 * Integers that are null when absent.
 */
package com.lannovel.escrow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderTabsModel {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("buyingOrderCount")
    @Expose
    private Integer buyingOrderCount;
    /**
     * The JSON key starts with a capital S and Gson matches keys case by case, so
     * sellingOrderCount is filled only from SellingOrderCount.
     */
    @SerializedName("SellingOrderCount")
    @Expose
    private Integer sellingOrderCount;
    @SerializedName("buyingDetails")
    @Expose
    private List<BuyingDetail> buyingDetails = new ArrayList<BuyingDetail>();
    @SerializedName("sellingDetails")
    @Expose
    private List<SellingDetail> sellingDetails = new ArrayList<SellingDetail>();

    public final List getBuyingDetails()
    {
        return  this.buyingDetails;
    }

    public final List getSellingDetails()
    {
        return  this.sellingDetails;
    }

    public final Integer getBuyingOrderCount() {
        return buyingOrderCount;
    }

    public final Integer getSellingOrderCount() {
        return sellingOrderCount;
    }

}
