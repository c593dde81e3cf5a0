package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

/**
 * The jobs user that the jobs user API creates or finds for a mobile number: its id and whether
 * that mobile number still has to be verified.
 */
public class JobsUserInfo {

    @Expose
    public String userId;
    @Expose
    public Boolean mobileVerificationRequired;
}
