/*
 * Holds the replying user's mobile numbers as an array of JobApplyUserMobile; the array is null if
 * the key is missing.
 */
package com.lannovel.jobs.rest.models.jobapply;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobApplyReplyUser {

    @SerializedName("userMobile")
    @Expose
    public JobApplyUserMobile[] userMobile;

}
