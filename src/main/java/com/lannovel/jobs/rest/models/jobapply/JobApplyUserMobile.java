/*
 * One mobile number and its verification flag, both read as strings, so the flag needs a text
 * comparison rather than boolean logic.
 */
package com.lannovel.jobs.rest.models.jobapply;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobApplyUserMobile {

    @SerializedName("mobileNumber")
    @Expose
    public String mobileNumber;
    @SerializedName("isVerified")
    @Expose
    public String isVerified;

}
