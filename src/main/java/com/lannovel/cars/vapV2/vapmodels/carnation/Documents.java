/*
 * A Gson model for the paperwork part of an inspection report. Its ten keys mix spaces and casing,
 * as in "Cng/lpg Endorsement In Rc". Gson matches keys case-sensitively, so each must be copied
 * exactly. Every value, including the ownership count, is held as a String, so callers parse any
 * number themselves.
 */
package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Documents {

    @SerializedName("Hpa Bank")
    @Expose
    private String hpaBank;
    @SerializedName("Insurance Type")
    @Expose
    private String insuranceType;
    @SerializedName("Cng/lpg Endorsement In Rc")
    @Expose
    private String cngLpgEndorsementInRc;
    @SerializedName("Chassis No")
    @Expose
    private String chassisNo;
    @SerializedName("Engine No")
    @Expose
    private String engineNo;
    @SerializedName("Rc At Inspection Time")
    @Expose
    private String rcAtInspectionTime;
    @SerializedName("Rc Status")
    @Expose
    private String rcStatus;
    @SerializedName("Hpa")
    @Expose
    private String hpa;
    @SerializedName("Insurance Validity")
    @Expose
    private String insuranceValidity;
    @SerializedName("No Of Ownership")
    @Expose
    private String noOfOwnership;

}
