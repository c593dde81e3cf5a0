/*
 * Top-level Gson model of an application list reply: the ApplicationList entries, a total, email
 * and SMS counts, and per-tier limits in ApplicationMetaData.
 */
package com.lannovel.jobs.rest.models.applications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApplicationResponse {

    @SerializedName("userIndexListResponse")
    @Expose
    public List<ApplicationList> userIndexListResponse = new ArrayList<>();
    /**
     * Typed Integer rather than int, so a missing totalCount reads as null, not 0.
     */
    @SerializedName("totalCount")
    @Expose
    public Integer totalCount;
    @Expose
    @SerializedName("emailCount")
    public int emailCount;
    @Expose
    @SerializedName("smsCount")
    public int smsCount;

    @SerializedName("metadata")
    @Expose
    public ApplicationMetaData metadata;
}
