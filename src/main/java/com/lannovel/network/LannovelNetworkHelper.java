/*
 * Holds one shared yyyy-MM-dd date formatter fixed to the English locale.
 */
package com.lannovel.network;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class LannovelNetworkHelper {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    static {
        new ArrayList<>();
    }
}
