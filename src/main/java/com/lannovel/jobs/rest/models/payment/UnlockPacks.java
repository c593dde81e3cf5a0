/*
 * With no @SerializedName, Gson maps the JSON key equal to the field name to this string.
 */
package com.lannovel.jobs.rest.models.payment;

import com.google.gson.annotations.Expose;

public class UnlockPacks {

    @Expose
    public String CCM_JOBS_JOBSPAYFORFREEPRODUCTINFO;
}
