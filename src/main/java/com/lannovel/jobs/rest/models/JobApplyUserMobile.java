/*
 * Mobile number with a verification flag, both held as Strings.
 */
package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

public class JobApplyUserMobile {

    @Expose
    public String isVerified;
    @Expose
    public String mobileNumber;
}
