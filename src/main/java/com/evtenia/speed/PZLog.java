package com.evtenia.speed;

import android.util.Log;

/**
 * The library's log calls, passed to android.util.Log under the caller's tag.
 */
class PZLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
