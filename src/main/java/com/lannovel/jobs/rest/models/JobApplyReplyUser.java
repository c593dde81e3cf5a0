/*
 * Holds an array of JobApplyUserMobile entries under the userMobile key.
 */
package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

public class JobApplyReplyUser {

    @Expose
    public JobApplyUserMobile [] userMobile;
}
