package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * cnbHp is a list while lannovelHp is a single object. Either one is null when its key is absent from
 * the JSON.
 */
public class SellToLannovelConfig {

    @SerializedName("cnbHp")
    @Expose
    private List<CnbHp> cnbHp = null;
    @SerializedName("lannovelHp")
    @Expose
    private LannovelHp lannovelHp;

    /**
     *
     * @return
     * The cnbHp
     */
    public List<CnbHp> getCnbHp() {
        return cnbHp;
    }

    /**
     *
     * @return
     * The lannovelHp
     */
    public LannovelHp getLannovelHp() {
        return lannovelHp;
    }

    /**
     *
     * @param cnbHp
     * The cnbHp
     */
    public void setCnbHp(List<CnbHp> cnbHp) {
        this.cnbHp = cnbHp;
    }

    /**
     *
     * @param lannovelHp
     * The lannovelHp
     */
    public void setLannovelHp(LannovelHp lannovelHp) {
        this.lannovelHp = lannovelHp;
    }

}
