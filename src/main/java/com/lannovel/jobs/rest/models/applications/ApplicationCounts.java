/*
 * Gson model for a JSON object holding two integer counts, under the keys "total" and
 * "Individual"; a missing key reads as 0.
 */
package com.lannovel.jobs.rest.models.applications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationCounts {
    @SerializedName("total")
    @Expose
    public int total;
    @SerializedName("Individual")
    @Expose
    public int Individual;
}
