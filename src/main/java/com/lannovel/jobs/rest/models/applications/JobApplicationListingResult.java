/*
 * Holds the ApplicationList entries under "ApplicationList", plus a separate size value read from
 * JSON rather than computed from the list.
 */
package com.lannovel.jobs.rest.models.applications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JobApplicationListingResult {

    @SerializedName("AllApplicationListSize")
    @Expose
    public Integer AllApplicationListSize;
    @SerializedName("ApplicationList")
    @Expose
    public List<ApplicationList> ApplicationList = new ArrayList<>();

}
