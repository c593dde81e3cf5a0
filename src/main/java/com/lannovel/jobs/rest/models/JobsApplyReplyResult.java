/*
 * Pairs the replier's user id with that user's mobile details.
 */
package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

public class JobsApplyReplyResult {

    @Expose
    public String replierUserId;

    @Expose
    public JobApplyReplyUser replyUser;

}
