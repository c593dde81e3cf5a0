/*
 * Holds the documents section of a report as parsed by Gson: chassis and engine numbers, insurance
 * type, Rc status, Hpa and Hpa bank, no-claim bonus, CNG/LPG endorsement and number of owners.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentsDetails {
    @SerializedName("Chassis No")
    @Expose
    private String chassisNo;
    @SerializedName("Engine No")
    @Expose
    private String engineNo;
    @SerializedName("Insurance Type")
    @Expose
    private String insuranceType;
    @SerializedName("Rc Status")
    @Expose
    private String rcStatus;
    @SerializedName("Hpa")
    @Expose
    private String hpa;
    @SerializedName("Hpa Bank")
    @Expose
    private String hpaBank;
    @SerializedName("No_Claim_Bonus")
    @Expose
    private String noClaimBonus;
    @SerializedName("Cng_Lpg_Endorsement")
    @Expose
    private String cngLpgEndorsement;
    /**
     * The owner count is kept as text, so any numeric use needs parsing first.
     */
    @SerializedName("No_Of_Ownership")
    @Expose
    private String noOfOwnership;
}
