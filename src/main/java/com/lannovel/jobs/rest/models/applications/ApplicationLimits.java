/*
 * Pairs an email count object and an SMS count object, each parsed by Gson into ApplicationCounts;
 * an absent key leaves that field null.
 */
package com.lannovel.jobs.rest.models.applications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationLimits {
    @SerializedName("emailCount")
    @Expose
    public ApplicationCounts emailCount;
    @SerializedName("smsCount")
    @Expose
    public ApplicationCounts smsCount;
}
