package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Root of this config tree. Each nested object is null when its key is absent, so chained getter
 * calls need a null check at every level.
 */
public class SellToLannovelAndParknSaleConfig {

    /**
     * Kept as text, so leading zeros or a leading plus sign survive.
     */
    @SerializedName("missedCallNumber")
    @Expose
    private String missedCallNumber;
    /**
     * The key casing differs from sellToLannovelQcash (QCash vs Qcash). Each SerializedName must
     * match its own JSON key exactly, or that field stays null.
     */
    @SerializedName("parkAndSaleQCash")
    @Expose
    private Integer parkAndSaleQCash;
    @SerializedName("parknSaleConfig")
    @Expose
    private ParknSaleConfig parknSaleConfig;
    @SerializedName("sellToLannovelConfig")
    @Expose
    private SellToLannovelConfig sellToLannovelConfig;
    @SerializedName("sellToLannovelQcash")
    @Expose
    private Integer sellToLannovelQcash;

    /**
     *
     * @return
     * The missedCallNumber
     */
    public String getMissedCallNumber() {
        return missedCallNumber;
    }

    /**
     *
     * @return
     * The parkAndSaleQCash
     */
    public Integer getParkAndSaleQCash() {
        return parkAndSaleQCash;
    }

    /**
     *
     * @return
     * The parknSaleConfig
     */
    public ParknSaleConfig getParknSaleConfig() {
        return parknSaleConfig;
    }

    /**
     *
     * @return
     * The sellToLannovelConfig
     */
    public SellToLannovelConfig getSellToLannovelConfig() {
        return sellToLannovelConfig;
    }

    /**
     *
     * @return
     * The sellToLannovelQcash
     */
    public Integer getSellToLannovelQcash() {
        return sellToLannovelQcash;
    }

    /**
     *
     * @param missedCallNumber
     * The missedCallNumber
     */
    public void setMissedCallNumber(String missedCallNumber) {
        this.missedCallNumber = missedCallNumber;
    }

    /**
     *
     * @param parkAndSaleQCash
     * The parkAndSaleQCash
     */
    public void setParkAndSaleQCash(Integer parkAndSaleQCash) {
        this.parkAndSaleQCash = parkAndSaleQCash;
    }

    /**
     *
     * @param parknSaleConfig
     * The parknSaleConfig
     */
    public void setParknSaleConfig(ParknSaleConfig parknSaleConfig) {
        this.parknSaleConfig = parknSaleConfig;
    }

    /**
     *
     * @param sellToLannovelConfig
     * The sellToLannovelConfig
     */
    public void setSellToLannovelConfig(SellToLannovelConfig sellToLannovelConfig) {
        this.sellToLannovelConfig = sellToLannovelConfig;
    }

    /**
     *
     * @param sellToLannovelQcash
     * The sellToLannovelQcash
     */
    public void setSellToLannovelQcash(Integer sellToLannovelQcash) {
        this.sellToLannovelQcash = sellToLannovelQcash;
    }

}
