/*
 * Gson-mapped record of a transaction result: transaction id, order id, amount, response code and
 * message, merchant id and status, all kept as strings. The @SerializedName keys use underscores
 * (ORDER_ID, TXN_AMOUNT, RESPONSE_CODE, RESPONSE_MSG, TXN_STATUS), while TXNID and MID have no
 * annotation and match JSON keys of those exact names. Each field has a plain getter and setter
 * that only read or assign it, with no checks, so keys absent from the JSON stay null.
 */
package com.lannovel.paytm;

import com.google.gson.annotations.SerializedName;

public class SuccessPayment {
        private String TXNID;
        /**
         * Gson reads this from ORDER_ID; a JSON key named ORDERID would be ignored.
         */
        @SerializedName("ORDER_ID")
        private String ORDERID;
        @SerializedName("TXN_AMOUNT")
        private String TXNAMOUNT;
        @SerializedName("RESPONSE_CODE")
        private String RESPONSECODE;
        @SerializedName("RESPONSE_MSG")
        private String RESPONSEMSG;
        private String MID;
        /**
         * Read from TXN_STATUS, the transaction status as sent, not parsed further.
         */
        @SerializedName("TXN_STATUS")
        private String TXNSTATUS;
        public String getTXNID() {
            return TXNID;
        }
        public void setTXNID(String TXNID) {
            this.TXNID = TXNID;
        }

        public String getRESPONSECODE() {
            return RESPONSECODE;
        }
        public void setRESPONSECODE(String RESPONSECODE) {
            this.RESPONSECODE = RESPONSECODE;
        }
        public String getRESPONSEMSG() {
            return RESPONSEMSG;
        }
        public void setRESPONSEMSG(String RESPONSEMSG) {
            this.RESPONSEMSG = RESPONSEMSG;
        }
        public String getMID() {
            return MID;
        }
        public void setMID(String MID) {
            this.MID = MID;
        }

        public String getORDERID() {
            return ORDERID;
        }
        public void setORDERID(String ORDERID) {
            this.ORDERID = ORDERID;
        }
        public String getTXNAMOUNT() {
            return TXNAMOUNT;
        }
        public void setTXNAMOUNT(String TXNAMOUNT) {
            this.TXNAMOUNT = TXNAMOUNT;
        }
        public String getTXNSTATUS() {
            return TXNSTATUS;
        }
        public void setTXNSTATUS(String TXNSTATUS) {
            this.TXNSTATUS = TXNSTATUS;
        }
}
