/*
 * Groups two title sets, CnbAssuredTitles and PreferredSellerTitles, read by Gson under the
 * commonFeatureConfig key of CnbConfigs; the accessors only read or replace them, and either is
 * null when its key is absent.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonFeatureConfig {

    @SerializedName("cnbAssuredTitles")
    @Expose
    private CnbAssuredTitles cnbAssuredTitles;
    @SerializedName("preferredSellerTitles")
    @Expose
    private PreferredSellerTitles preferredSellerTitles;

    public CnbAssuredTitles getCnbAssuredTitles() {
        return cnbAssuredTitles;
    }

    public PreferredSellerTitles getPreferredSellerTitles() {
        return preferredSellerTitles;
    }

    public void setCnbAssuredTitles(CnbAssuredTitles cnbAssuredTitles) {
        this.cnbAssuredTitles = cnbAssuredTitles;
    }

    public void setPreferredSellerTitles(PreferredSellerTitles preferredSellerTitles) {
        this.preferredSellerTitles = preferredSellerTitles;
    }

}
