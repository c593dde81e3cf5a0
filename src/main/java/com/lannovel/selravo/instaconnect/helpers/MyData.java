/*
 * Lazily creates one shared MyData that keeps the context from the first getInstance call. It uses
 * that context to read the user id, and to read and write the location, in a private shared
 * preferences file. getInstance must run before any getter, since the context is set only there.
 */
package com.lannovel.selravo.instaconnect.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class MyData {

    public static MyData instance = null;

    public Context context;

    /**
     * Function to get the single instance of this class
     */
    public static final synchronized MyData getInstance(Context context) {
        // Only the first call stores its context, so contexts passed in later calls are ignored.
        if (instance == null) {
            instance = new MyData();
            instance.context = context;

        }
        return instance;
    }

    /**
     * Function to get the user id
     */

    public final String getUserId() {
        // All three methods must use this same file name and MODE_PRIVATE to see the same values.
        SharedPreferences preferences = context.getSharedPreferences("CreDentials",
                Context.MODE_PRIVATE);
        // Returns an empty string when no user id is stored.
        return preferences.getString("userId", "");

    }

    /**
     * Function to get the location
     */

    public final String getLocation() {
        SharedPreferences preferences = context.getSharedPreferences("CreDentials",
                Context.MODE_PRIVATE);
        return preferences.getString("location", "");

    }

    /**
     * Function to set the location
     */

    public final void setLocation(String location) {
        SharedPreferences preferences = context.getSharedPreferences("CreDentials",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("location", location);
        // commit writes synchronously, blocking until the value is saved.
        editor.commit();
    }



}
