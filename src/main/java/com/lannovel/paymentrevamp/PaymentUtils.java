package com.lannovel.paymentrevamp;

import java.util.Locale;

public class PaymentUtils {

    /** An amount as the pay buttons show it: 499 as "499", 499.5 as "499.50". */
    public static String formatAmount(float amount) {
        if (amount == (long) amount) {
            return String.valueOf((long) amount);
        }
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }
}
