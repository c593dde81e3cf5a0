/*
 * Gson model of one purchasable pack offer: a title, actual and current price, credits, gold
 * credits, duration and discount as integers. The popular, sale and trial values are ints rather
 * than booleans, so the JSON sends them as numbers and a missing key reads as 0.
 */
package com.lannovel.jobs.rest.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstantHirePack {
    @SerializedName("actualPrice")
    @Expose
    public int actualPrice;
    @SerializedName("price")
    @Expose
    public int price;
    @SerializedName("popular")
    @Expose
    public int popular;
    @SerializedName("sale")
    @Expose
    public int sale;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("credits")
    @Expose
    public int credits;
    @SerializedName("duration")
    @Expose
    public int duration;
    @SerializedName("goldCredits")
    @Expose
    public int goldCredits;
    @SerializedName("discount")
    @Expose
    public int discount;
    @SerializedName("trial")
    @Expose
    public int trial;

}
