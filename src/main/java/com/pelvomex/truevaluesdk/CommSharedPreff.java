/*
 * Writes authorization data to a private SharedPreferences file: one method stores an int and the
 * other a string, each under its own fixed key. Both use commit, which writes synchronously and
 * blocks the caller until the write finishes.
 */
package com.pelvomex.truevaluesdk;

import android.content.Context;
import android.content.SharedPreferences;

public class CommSharedPreff
{
    private final static String FILE_NAME = "AppSharedPreff";
    private final static String KEY_SHPREFF_AUTHORIZED_VALUE = "spKeyAuthorizedVal";
    private final static String KEY_SHPREFF_AUTHORIZED_STRING = "spKeyAuthorizedStr";

    public static void saveAuthorizedValue2(int type, Context con) {
        SharedPreferences.Editor editor = con.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_SHPREFF_AUTHORIZED_VALUE, type);
        editor.commit();
    }

    public static void saveAuthorizedString(Context con, String value) {
        SharedPreferences.Editor editor = con.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_SHPREFF_AUTHORIZED_STRING, value);
        editor.commit();
    }
}
