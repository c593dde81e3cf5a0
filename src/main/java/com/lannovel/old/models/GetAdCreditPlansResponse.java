/*
 * Gson target for a credit plan reply: category and city ids, a list of CreditPlan and two Long
 * prices. Any field whose key is absent is left null.
 */
package com.lannovel.old.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAdCreditPlansResponse
{
    @SerializedName("categoryId")
    public String categoryId;

    @SerializedName("cityId")
    public String cityId;

    @SerializedName("creditPlans")
    public List<CreditPlan> creditPlans = null;

    @SerializedName("topPrice")
    public Long topPrice;

    @SerializedName("topHPrice")
    public Long topHPrice;
}
