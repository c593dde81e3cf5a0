/*
 * Gson model for four text entries keyed FAILURE, PROMOTION, PENDING and SUCCESS, each with a
 * getter and setter. Any key missing from the JSON leaves its field null.
 */
package com.lannovel.cars.vapV2.models.TransactionalEarnModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarnTexts {

    @SerializedName("FAILURE")
    @Expose
    private String FAILURE;
    @SerializedName("PROMOTION")
    @Expose
    private String PROMOTION;
    @SerializedName("PENDING")
    @Expose
    private String PENDING;
    @SerializedName("SUCCESS")
    @Expose
    private String SUCCESS;

    public String getFAILURE() {
        return FAILURE;
    }

    public void setFAILURE(String FAILURE) {
        this.FAILURE = FAILURE;
    }

    public String getPROMOTION() {
        return PROMOTION;
    }

    public void setPROMOTION(String PROMOTION) {
        this.PROMOTION = PROMOTION;
    }

    public String getPENDING() {
        return PENDING;
    }

    public void setPENDING(String PENDING) {
        this.PENDING = PENDING;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

}
