package com.lannovel.quikrx;

import com.google.gson.annotations.Expose;

/**
 * Details of Dirty Items
 */

class DirtyDetails {

    /**
     * The upper-case field names are the JSON keys. Both prices are Strings, so comparing them
     * needs parsing.
     */
    @Expose
    private String OLDPRICE;
    @Expose
    private String NEWPRICE;

    /**
     *
     * @return
     * The OLDPRICE
     */
    public String getOLDPRICE() {
        return OLDPRICE;
    }

    /**
     *
     * @param oLDPRICE
     * The OLDPRICE
     */
    public void setOLDPRICE(String oLDPRICE) {
        this.OLDPRICE = oLDPRICE;
    }

    /**
     *
     * @return
     * The NEWPRICE
     */
    public String getNEWPRICE() {
        return NEWPRICE;
    }

    /**
     *
     * @param nEWPRICE
     * The NEWPRICE
     */
    public void setNEWPRICE(String nEWPRICE) {
        this.NEWPRICE = nEWPRICE;
    }

}
