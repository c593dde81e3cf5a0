/*
 * Extends BaseResponse with a list of CTA strings and a nested reply result.
 */
package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

import java.util.List;

public class JobsApplyResponse extends BaseResponse {


    @Expose
    public List<String> CTA;

    @Expose
    public JobsApplyReplyResult replyResult;

}
