/*
 * Middle layer of the similar-ads reply, pairing the SimilarAdsApplication under
 * "SimilarAdsApplication" with a MetaData block of display keywords and price.
 */
package com.lannovel.models.ad.similarads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimilarAdsApplicationResponse {

    @Expose
    @SerializedName("SimilarAdsApplication")
    private SimilarAdsApplication SimilarAdsApplication;
    @Expose
    @SerializedName("MetaData")
    private Metadata MetaData;

    /**
     * @return The SimilarAdsApplication
     */
    public SimilarAdsApplication getSimilarAdsApplication() {
        return SimilarAdsApplication;
    }

    /**
     * @param SimilarAdsApplication The SimilarAdsApplication
     */
    public void setSimilarAdsApplication(SimilarAdsApplication SimilarAdsApplication) {
        this.SimilarAdsApplication = SimilarAdsApplication;
    }

    /**
     * @return The MetaData
     */
    public Metadata getMetaData() {
        return MetaData;
    }

    /**
     * @param MetaData The MetaData
     */
    public void setMetaData(Metadata MetaData) {
        this.MetaData = MetaData;
    }

}
