/*
 * Declares a holder class whose only member is a nested enum of three constants.
 */
package com.lannovel.myorders.Utils;

public class MyOrdersUtils {

    public enum MyOrdersWebAppendData {
        SESSION,
        SOURCE,
        UNIDENTIFIED
    }
}
