package com.lannovel.utils;

public class LogUtils {

    /**
     * The "lannovel_" prefix is 6 chars. Names over 17 chars are cut to 16, so a tag never exceeds
     * 23: 17 chars gives 23, 18 gives 22.
     */
    public static String buildTag(String string){
        if(string.length() > 17){
            return "lannovel_"+string.substring(0,16);
        }else {
            return "lannovel_"+string;
        }
    }


    public static void truncateTag(String string){
        if(string.length() > 23){
            string = string.substring(0,23);
        }
    }
    public static class KeyValueLogBuilder {
        public final StringBuilder buffer = new StringBuilder();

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
