/*
 * Wraps a JobApplicationListingResult and a MetaData under capitalized JSON keys that match the
 * field names; either field is null when its key is absent.
 */
package com.lannovel.jobs.rest.models.applications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobApplicationListingResponse {

    @SerializedName("JobApplicationListingResult")
    @Expose
    public JobApplicationListingResult JobApplicationListingResult;
    @SerializedName("MetaData")
    @Expose
    public MetaData MetaData;

}
