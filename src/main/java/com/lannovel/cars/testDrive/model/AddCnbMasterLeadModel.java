/*
 * Gson model for the lead result: the keys "status", "cnbMasterLeadId" and "couponDetails" map to
 * the fields of the same names, and each field stays null when its key is missing. It is reached
 * through AddCnbMasterLead, and the coupon details arrive as a nested CouponDetails object.
 */
package com.lannovel.cars.testDrive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCnbMasterLeadModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("cnbMasterLeadId")
    @Expose
    private String cnbMasterLeadId;
    @SerializedName("couponDetails")
    @Expose
    private CouponDetails couponDetails;

    public String getCnbMasterLeadId() {
        return cnbMasterLeadId;
    }

    public CouponDetails getCouponDetails() {
        return couponDetails;
    }

    public String getStatus() {
        return status;
    }

    public void setCnbMasterLeadId(String cnbMasterLeadId) {
        this.cnbMasterLeadId = cnbMasterLeadId;
    }

    public void setCouponDetails(CouponDetails couponDetails) {
        this.couponDetails = couponDetails;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
