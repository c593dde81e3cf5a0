package com.lannovel.models.ad.similarads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike com.lannovel.models.ad.Metadata, which has the same keys, this is not Parcelable and cannot
 * go into a Parcel as one.
 */
public class Metadata {

    @Expose
    @SerializedName("dispkeywords")
    private String dispkeywords;
    
    @Expose
    @SerializedName("dispprice")
    private String dispprice;

    /**
     * 
     * @return
     *     The dispkeywords
     */
    public String getDispkeywords() {
        return dispkeywords;
    }

    /**
     * 
     * @param dispkeywords
     *     The dispkeywords
     */
    public void setDispkeywords(String dispkeywords) {
        this.dispkeywords = dispkeywords;
    }

    /**
     * 
     * @return
     *     The dispprice
     */
    public String getDispprice() {
        return dispprice;
    }

    /**
     * 
     * @param dispprice
     *     The dispprice
     */
    public void setDispprice(String dispprice) {
        this.dispprice = dispprice;
    }

}
