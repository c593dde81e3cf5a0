/*
 * Holds a shared, mutable on/off flag that starts off, and a support phone number.
 */
package com.lannovel.selravo.instaconnect.helpers;

public class Constants {
    public static boolean isEnabled = false;
    public static String supportPhoneNumber = "+911234567890";
}
