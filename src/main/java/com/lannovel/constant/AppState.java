/*
 * Declares version constants as compile-time values: two strings and two floats.
 */
package com.lannovel.constant;

public interface AppState {
    public static final String CITY_VERSION = "15";
    public static final String CAT_VERSION = "26";
    public static final float APP_VERSION = 7.101f;
    public static final float API_VERSION = 1.5f;
}
