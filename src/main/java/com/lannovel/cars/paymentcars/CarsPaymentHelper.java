/*
 * Holds a public integer constant of zero for callers to use as a default value.
 */
package com.lannovel.cars.paymentcars;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CarsPaymentHelper {
    public static final int DEFAULT_VALUE = 0;

    static {
        new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }
}
