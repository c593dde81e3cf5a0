package com.lannovel.escrow.deals;

import com.google.gson.annotations.SerializedName;
import com.lannovel.models.goods.Deals;

import java.util.ArrayList;
import java.util.List;

/** The active deals of a category (getActiveDeals): the deals in "data". */
public class DealsComponentModel {

    @SerializedName("data")
    public List<Deals> deals = new ArrayList<>();
}
