/*
 * Gson target for the JSON reply that the payment page passes to pgResponse in
 * PaytmWebViewActivity, holding transaction, bank, status and refund details as strings.
 * Serializable, so it can be put in a Bundle or Intent. Fields without annotation are matched to
 * JSON keys by their exact upper-case names, so a key such as RESPCODE must arrive spelled exactly
 * that way; IS_CHECKSUM_VALID is the only renamed key. Every getter and setter just reads or
 * assigns its field with no checks, so absent keys stay null.
 */
package com.lannovel.paytm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WebViewSuccess implements Serializable{
	private String MID;

    private String ORDERID;
 
    private String TXNAMOUNT;
 
    private String CURRENCY;
 
    private String TXNID;
 
    private String BANKTXNID;
 
    private String STATUS;
 
    /**
     * The only field the activity uses to decide the outcome: 01 means success, anything else or
     * null means failure.
     */
    private String RESPCODE;
 
    private String RESPMSG;
 
    private String TXNDATE;
 
    private String GATEWAYNAME;
 
    private String BANKNAME;
    
    private String PAYMENTMODE;
 
    /**
     * Read from JSON key IS_CHECKSUM_VALID; kept as a string, not a boolean.
     */
    @SerializedName("IS_CHECKSUM_VALID")
    private String ISCHECKSUMVALID;

    private String TXNTYPE;
 
    private String REFUNDAMT;


	public String getMID() {
		return MID;
	}

	/**
	 * Setter parameters differ from the field only in a lowered first letter, so the assignment
	 * needs no this.
	 */
	public void setMID(String mID) {
		MID = mID;
	}

	public String getORDERID() {
		return ORDERID;
	}

	public void setORDERID(String oRDERID) {
		ORDERID = oRDERID;
	}

	public String getTXNAMOUNT() {
		return TXNAMOUNT;
	}

	public void setTXNAMOUNT(String tXNAMOUNT) {
		TXNAMOUNT = tXNAMOUNT;
	}

	public String getCURRENCY() {
		return CURRENCY;
	}

	public void setCURRENCY(String cURRENCY) {
		CURRENCY = cURRENCY;
	}

	public String getTXNID() {
		return TXNID;
	}

	public void setTXNID(String tXNID) {
		TXNID = tXNID;
	}

	public String getBANKTXNID() {
		return BANKTXNID;
	}

	public void setBANKTXNID(String bANKTXNID) {
		BANKTXNID = bANKTXNID;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getRESPCODE() {
		return RESPCODE;
	}

	public void setRESPCODE(String rESPCODE) {
		RESPCODE = rESPCODE;
	}

	public String getRESPMSG() {
		return RESPMSG;
	}

	public void setRESPMSG(String rESPMSG) {
		RESPMSG = rESPMSG;
	}

	public String getTXNDATE() {
		return TXNDATE;
	}

	public void setTXNDATE(String tXNDATE) {
		TXNDATE = tXNDATE;
	}

	public String getGATEWAYNAME() {
		return GATEWAYNAME;
	}

	public void setGATEWAYNAME(String gATEWAYNAME) {
		GATEWAYNAME = gATEWAYNAME;
	}

	public String getBANKNAME() {
		return BANKNAME;
	}

	public void setBANKNAME(String bANKNAME) {
		BANKNAME = bANKNAME;
	}

	public String getPAYMENTMODE() {
		return PAYMENTMODE;
	}

	public void setPAYMENTMODE(String pAYMENTMODE) {
		PAYMENTMODE = pAYMENTMODE;
	}

	public String getISCHECKSUMVALID() {
		return ISCHECKSUMVALID;
	}

	public void setISCHECKSUMVALID(String iSCHECKSUMVALID) {
		ISCHECKSUMVALID = iSCHECKSUMVALID;
	}

	public String getTXNTYPE() {
		return TXNTYPE;
	}

	public void setTXNTYPE(String tXNTYPE) {
		TXNTYPE = tXNTYPE;
	}

	public String getREFUNDAMT() {
		return REFUNDAMT;
	}

	public void setREFUNDAMT(String rEFUNDAMT) {
		REFUNDAMT = rEFUNDAMT;
	}
    
 
    
}
