/*
 * Holds payment constants: a version query suffix computed from the app version when the class
 * loads, and the enum of payment types.
 */
package com.lannovel.payment;

import com.lannovel.LannovelApplication;

public class Constants
{
    /**
     * Starts with '&', so it is appended after a URL's existing query parameters.
     */
    public static final String versionSuffix = "&version=lannovel_" + LannovelApplication.appVersion;

    public interface InitiatePaymentParams
    {
    }

    public interface PaymentBoxPriority
    {
    }


    public static enum PaymentType
    {
        MOBILE_BANKING,
        CREDIT_DEBIT_CARD,
        NET_BANKING,
        PAYTM_PG,
        AD_CREDITS;
    }
}
