/*
 * Shared values for the payment-gateway flow: response codes, numeric request and error codes,
 * limits, and the fixed form fields sent with a gateway transaction.
 */
package com.lannovel.paytm;

public class PaytmConstants {
    // Constants that are used in Paytm modules

    public static final String TAG = "PayTmServices";
    public static final String SEND_OTP_RESPONSE_CODE = "09";
    
    public static final int CREATE_WALLET = 243;
    public static final int RECHARGE_WALLET = 258;
    public static final int WRONG_OTP = 1;
    public static final int WRONG_OTP_CODE = 219;
    
    public static final int GET_CHECKSUMHASH_SUCCESS =1;
    public static final String IPAYTM_SMSRECEIVER = "iPaytm";
    /**
     * Compared with RESPCODE of the gateway reply in PaytmWebViewActivity; any other code, or
     * none, is treated as a failed payment.
     */
    public static final String PAYMENT_SUCCESS_RESPONSE_CODE = "01";
    public static final String PAYMENT_FAILURE_RESPONSE_CODE = "99";

    public static final int PER_DAY_LIMIT = 120;
    /**
     * Equal to Integer.MAX_VALUE, the largest int value.
     */
    public static final int PRIORITY = 2147483647;
    
    // Paytm SDK Constants
    public static final String CHANNEL_ID = "WAP";
    /**
     * PaytmWebViewActivity writes these same form values as literals, so changing them here alone
     * does not change the posted transaction.
     */
    public static final String THEME = "merchant";
    public static final String CHANNEL = "WAP";
    public static final String INDUSTRY = "Retail";
    public static final String INDUSTRY_TYPE_ID ="Retail"; 
    public static final String WEBSITE = "Quickrwap";
    public static final String CUST_ID = "CUST000000000";
    public static final String RECHARGE_CALLBACK_URL = "https://www.classifieds.example/verifypaytmresponse?isgenericpayment=Y";

    // Webservice settings
    public static final String ADCREDITS_INITIATE_PURCHASE = "http://203.0.113.55:7879/monetization/premiumAD/v1/initiatePurchase";
    /**
     * Plain HTTP endpoint on a fixed host and port.
     */
    public static final String GET_USER_REMAINING_ADCREDITS = "http://203.0.113.55:7879/monetization/premiumAD/v1/getuserremainingcredits";
}
