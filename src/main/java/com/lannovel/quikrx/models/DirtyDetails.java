package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;

/**
 * The upper-case field names are the JSON keys Gson matches. Both prices arrive as Strings and are
 * not parsed here.
 */
public class DirtyDetails {
    @Expose
    private String NEWPRICE;
    @Expose
    private String OLDPRICE;

    /**
     * 
     * @return
     *     The NEWPRICE
     */
    public String getNEWPRICE() {
        return NEWPRICE;
    }

    /**
     * 
     * @param NEWPRICE
     *     The NEWPRICE
     */
    public void setNEWPRICE(String NEWPRICE) {
        this.NEWPRICE = NEWPRICE;
    }

    /**
     * 
     * @return
     *     The OLDPRICE
     */
    public String getOLDPRICE() {
        return OLDPRICE;
    }

    /**
     * 
     * @param OLDPRICE
     *     The OLDPRICE
     */
    public void setOLDPRICE(String OLDPRICE) {
        this.OLDPRICE = OLDPRICE;
    }

}
