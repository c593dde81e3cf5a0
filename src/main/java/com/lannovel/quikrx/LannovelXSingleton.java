/*
 * Holds a process-wide application context and keeps two cart counters in KeyValue storage.
 * getInstance must run once before either increment method, because both read appContext, which
 * stays null until then.
 */
package com.lannovel.quikrx;

import android.content.Context;

import com.lannovel.old.models.KeyValue;

public class LannovelXSingleton {

    public static Context appContext;
    public static LannovelXSingleton instance = null;

    public static LannovelXSingleton getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the activity passed in, so no activity is
            // held after it finishes. Later calls ignore their argument.
            Context context1 = context.getApplicationContext();
            LannovelXSingleton constants = new LannovelXSingleton();
            appContext = context1;
            instance = constants;
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Reads the stored count, which defaults to "0", adds one, writes it back and returns the new
     * value: the first call returns 1.
     */
    public static int incrementCertifiedCount() {
        String certifiedCount = KeyValue.getString(appContext, "quikrx_certified_product_count", "0");
        int certifiedCountInt = Integer.parseInt(certifiedCount);
        certifiedCountInt++;
        KeyValue.insertKeyValue(appContext, "quikrx_certified_product_count", String.valueOf(certifiedCountInt));
        return certifiedCountInt;
    }

    /**
     * Same read, increment and write as incrementCertifiedCount, but for the exchange counter.
     */
    public static int incrementExchangeCount() {
        String certifiedCount = KeyValue.getString(appContext, "quikrx_exchange_product_count", "0");
        int certifiedCountInt = Integer.parseInt(certifiedCount);
        certifiedCountInt++;
        KeyValue.insertKeyValue(appContext, "quikrx_exchange_product_count", String.valueOf(certifiedCountInt));
        return certifiedCountInt;
    }
}
