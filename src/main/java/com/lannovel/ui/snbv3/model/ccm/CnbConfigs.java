/*
 * Root of a configuration payload that groups its sections as CommonFeatureConfig,
 * FeatureCityConfig, HPConfig, SellToLannovelAndParknSaleConfig, Snb, Vap and VapCallSuccess. Gson
 * fills each section from its key and the accessors only read or replace them, so readers start
 * here and step down into the section they need.
 */
package com.lannovel.ui.snbv3.model.ccm;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CnbConfigs {

    @SerializedName("commonFeatureConfig")
    @Expose
    private CommonFeatureConfig commonFeatureConfig;
    @SerializedName("featureCityConfig")
    @Expose
    private FeatureCityConfig featureCityConfig;
    @Nullable
    @SerializedName("hpConfig")
    @Expose
    private HPConfig hpConfig;
    /**
     * The key string must match the JSON name exactly, including the mixed capitals in ParknSale.
     */
    @SerializedName("sellToLannovelAndParknSaleConfig")
    @Expose
    private SellToLannovelAndParknSaleConfig sellToLannovelAndParknSaleConfig;
    @SerializedName("snb")
    @Expose
    private Snb snb;
    @SerializedName("vap")
    @Expose
    private Vap vap;
    @SerializedName("vapCallSuccess")
    @Expose
    private VapCallSuccess vapCallSuccess;

    public CommonFeatureConfig getCommonFeatureConfig() {
        return commonFeatureConfig;
    }

    public FeatureCityConfig getFeatureCityConfig() {
        return featureCityConfig;
    }

    @Nullable
    public HPConfig getHpConfig() {
        return hpConfig;
    }

    public SellToLannovelAndParknSaleConfig getSellToLannovelAndParknSaleConfig() {
        return sellToLannovelAndParknSaleConfig;
    }

    public Snb getSnb() {
        return snb;
    }

    public Vap getVap() {
        return vap;
    }

    public VapCallSuccess getVapCallSuccess() {
        return vapCallSuccess;
    }

    public void setCommonFeatureConfig(CommonFeatureConfig commonFeatureConfig) {
        this.commonFeatureConfig = commonFeatureConfig;
    }

    public void setFeatureCityConfig(FeatureCityConfig featureCityConfig) {
        this.featureCityConfig = featureCityConfig;
    }

    public void setHpConfig(@Nullable HPConfig hpConfig) {
        this.hpConfig = hpConfig;
    }

    public void setSellToLannovelAndParknSaleConfig(SellToLannovelAndParknSaleConfig sellToLannovelAndParknSaleConfig) {
        this.sellToLannovelAndParknSaleConfig = sellToLannovelAndParknSaleConfig;
    }

    public void setSnb(Snb snb) {
        this.snb = snb;
    }

    public void setVap(Vap vap) {
        this.vap = vap;
    }

    public void setVapCallSuccess(VapCallSuccess vapCallSuccess) {
        this.vapCallSuccess = vapCallSuccess;
    }

}
