/*
 * Links a purchaser id to a Pack, along with start and end values, a group flag, a list of Limits
 * and an integer free limit.
 */
package com.lannovel.jobs.rest.models.applications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackInfo
{
    @SerializedName("purchaserId")
    @Expose
    public int purchaserId;
    @SerializedName("pack")
    @Expose
    public Pack pack;
    @SerializedName("startDate")
    @Expose
    public long startDate;
    @SerializedName("endDate")
    @Expose
    public long endDate;
    @SerializedName("group")
    @Expose
    public boolean group;
    /**
     * Unlike the list fields in the sibling models, this starts as null, so a missing key leaves
     * it null and callers must check before iterating.
     */
    @SerializedName("limits")
    @Expose
    public List<Limits> limits = null;
    @SerializedName("freeLimits")
    @Expose
    public int freeLimits;
}
