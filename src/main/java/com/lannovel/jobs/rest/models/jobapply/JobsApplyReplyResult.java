/*
 * Pairs the replying user's details with the replier's id, which arrives as a string rather than a
 * number.
 */
package com.lannovel.jobs.rest.models.jobapply;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobsApplyReplyResult {

    @SerializedName("replyUser")
    @Expose
    public JobApplyReplyUser replyUser;
    @SerializedName("replierUserId")
    @Expose
    public String replierUserId;

}
