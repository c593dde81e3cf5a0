/*
 * Groups two ApplicationLimits under the keys "gold" and "free", giving email and SMS counts for
 * each tier; an absent tier is null.
 */
package com.lannovel.jobs.rest.models.applications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationMetaData {
    @SerializedName("gold")
    @Expose
    public ApplicationLimits gold;
    @SerializedName("free")
    @Expose
    public ApplicationLimits free;
}
