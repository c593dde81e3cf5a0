package com.lannovel.utils;

import android.util.Log;

public class LogUtils {

    /**
     * The "lannovel_" prefix is 9 chars. Names over 14 chars are cut to 14, so a tag never exceeds
     * 23: 14 chars gives 23, 15 gives 23.
     */
    public static String buildTag(String string){
        if(string.length() > 14){
            return "lannovel_"+string.substring(0,14);
        }else {
            return "lannovel_"+string;
        }
    }


    /** The same tag as buildTag, under the names other callers use. */
    public static String makeLogTag(String name) {
        return buildTag(name);
    }

    /** The tag of a class: its simple name. */
    public static String makeLogTag(Class<?> cls) {
        return buildTag(cls.getSimpleName());
    }

    public static String createTag(String name) {
        return buildTag(name);
    }

    public static String getTag(String name) {
        return buildTag(name);
    }

    public static String makeTag(String name) {
        return buildTag(name);
    }

    public static String logTag(String name) {
        return buildTag(name);
    }

    /** A trace line under tag, when debug logging is on for it. */
    public static void debug(String tag) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, "trace");
        }
    }

    public static void log(String tag) {
        debug(tag);
    }

    public static void logError(String tag) {
        Log.e(tag, "error");
    }

    public static void LOGD(String tag, String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    public static void LOGD(String tag, String message, Throwable cause) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, cause);
        }
    }

    public static void LOGV(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }

    public static void truncateTag(String string){
        if(string.length() > 23){
            string = string.substring(0,23);
        }
    }
    public static class KeyValueLogBuilder {
        public final StringBuilder buffer = new StringBuilder();
        /** The same text as buffer. */
        public final StringBuilder builder = buffer;

        /**
         * Entries are written as key:value joined by ", ", e.g. "a:1, b:2".
         */
        public final void append2(final int value, final String key) {
            final StringBuilder buffer = this.buffer;
            if (buffer.length() > 0) {
                buffer.append(", ");
            }

            buffer.append(key).append(':').append(value);
        }
    }
}
