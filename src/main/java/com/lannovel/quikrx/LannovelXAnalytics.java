package com.lannovel.quikrx;

import com.lannovel.old.utils.GATracker;

/**
 * The store's checkout events: each step ("lever") of the funnel, with the payment option of the
 * payment page's tab (cards, net banking, cash on delivery, in tab order).
 */
public final class LannovelXAnalytics {

    public static final String DETAIL_LEVER_3 = "checkout_payment";

    private static final String[] PAYMENT_VENDORS = {"card", "netbanking", "cod"};

    private LannovelXAnalytics() {
    }

    public static String getPaymentVendor(int tab) {
        return tab >= 0 && tab < PAYMENT_VENDORS.length ? PAYMENT_VENDORS[tab] : "unknown";
    }

    public static void fireGTMPayEvent(String lever, String vendor) {
        GATracker.trackEvent("quikrx", "quikrx_" + lever, "_" + vendor);
    }
}
