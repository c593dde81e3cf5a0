package com.lannovel.android.selravo.base;

import android.util.Log;

/**
 * Log tags and trace lines of the services screens. A tag is the class name with a "selravo_"
 * prefix, cut to the 23 characters that android.util.Log accepts.
 */
public class LogUtils {

    private static final String PREFIX = "selravo_";
    private static final int MAX_TAG_LENGTH = 23;

    public static String makeLogTag(String name) {
        String tag = PREFIX + name;
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }

    /** Makes the tag of a class from its static initialiser. */
    public static String init(String name) {
        return makeLogTag(name);
    }

    /** A trace line under tag. */
    public static void log(String tag) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, "trace");
        }
    }

    public static void debug(String tag) {
        log(tag);
    }

    public static void logDebug(String tag) {
        log(tag);
    }
}
