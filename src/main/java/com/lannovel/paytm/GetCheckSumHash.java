/*
 * Gson-mapped reply for a checksum-hash request, holding the checksum, an order id read from the
 * JSON key ORDER_ID and a status read from payt_STATUS, each with a plain getter and setter.
 */
package com.lannovel.paytm;

import com.google.gson.annotations.SerializedName;

public class GetCheckSumHash {
    private String CHECKSUMHASH;

    @SerializedName("ORDER_ID")
    private String ORDERID;

    @SerializedName("payt_STATUS")
    private String paytSTATUS;

    public String getCHECKSUMHASH() {
        return CHECKSUMHASH;
    }
    public void setCHECKSUMHASH(String CHECKSUMHASH) {
        this.CHECKSUMHASH = CHECKSUMHASH;
    }
    public String getORDERID() {
        return ORDERID;
    }
    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }
    public String getPaytSTATUS() {
        return paytSTATUS;
    }
    public void setPaytSTATUS(String paytSTATUS) {
        this.paytSTATUS = paytSTATUS;
    }

}
