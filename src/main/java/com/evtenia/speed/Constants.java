/*
 * Shared string constants: two URL scheme prefixes and a log tag.
 */
package com.evtenia.speed;

class Constants {
    public static final String NONPZ_PROTO = "nonpz://";
    public static final String PZ_PROTO = "pz://";

    public static final String TAG = "libpz";
}
