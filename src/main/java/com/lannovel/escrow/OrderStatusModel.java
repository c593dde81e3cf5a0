/*
 * Gson model holding an offer's status history list, which stays empty when the JSON has no
 * offerStatusHistory key.
 */
package com.lannovel.escrow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusModel {

    @SerializedName("offerStatusHistory")
    @Expose
    private List<OfferStatusHistory> offerStatusHistory = new ArrayList<OfferStatusHistory>();

}
