/*
 * Gson model of a job apply reply: a result code, type and description, profile and apply ids, and
 * a nested JobsApplyReplyResult. Every field except replyResult is private and is read through its
 * getter.
 */
package com.lannovel.jobs.rest.models.jobapply;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobsApplyResponse {

    /**
     * Public and also returned by getReplyResult, so callers can reach it either way.
     */
    @SerializedName("replyResult")
    @Expose
    public JobsApplyReplyResult replyResult;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("profileId")
    @Expose
    private int profileId;
    @SerializedName("applyId")
    @Expose
    private int applyId;

    public int getApplyId() {
        return applyId;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getProfileId() {
        return profileId;
    }

    public JobsApplyReplyResult getReplyResult() {
        return replyResult;
    }

    public String getType() {
        return type;
    }
}
