/*
 * Gson model of a VIP pack with integer credits, price and duration; any missing key reads as 0.
 */
package com.lannovel.jobs.rest.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VIPPackInfo {
    @SerializedName("credits")
    @Expose
    public int credits;

    @SerializedName("price")
    @Expose
    public int price;

    @SerializedName("duration")
    @Expose
    public int duration;

}
