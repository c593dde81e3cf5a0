package com.lannovel.jobs.rest.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The VIP apply pack on sale (the CCM_JOBS_JOBSVIPTWODATA setting): its price, how many days it
 * lasts and how many applications it allows. Absent values read as 0.
 */
public class VIPPackInfoV2 {
    @SerializedName("price")
    @Expose
    public int price;

    @SerializedName("duration")
    @Expose
    public int duration;

    @SerializedName("credits")
    @Expose
    public int credits;
}
