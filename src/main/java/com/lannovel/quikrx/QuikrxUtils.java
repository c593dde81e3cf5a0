/*
 * Holds an empty nested type and three static boolean flags that stay false until some code sets
 * them.
 */
package com.lannovel.quikrx;

public class QuikrxUtils {

    public static class QuikrxCartTypes {
    }

    public static class QuikrxFlags {
        public static boolean flagOne;
        public static boolean flagTwo;
        public static boolean flagThree;
    }
}
