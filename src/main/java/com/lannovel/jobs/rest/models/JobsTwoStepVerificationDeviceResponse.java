/*
 * Device verification record with device id, validTill, user id and verified and deleted flags.
 * All are boxed, so missing values read as null; every field but userId has a getter.
 */
package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

public class JobsTwoStepVerificationDeviceResponse {

    @Expose
    public String deviceId;

    @Expose
    public Long validTill;

    @Expose
    public Long userId;

    @Expose
    public Boolean isVerified;

    @Expose
    public Boolean isDeleted;

    public Boolean getDeleted() {
        return isDeleted;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Long getValidTill() {
        return validTill;
    }

    public Boolean getVerified() {
        return isVerified;
    }
}
