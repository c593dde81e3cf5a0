package com.lannovel.database;

import android.content.Context;
import android.database.Cursor;

/**
 * Checks on the data kept by {@link DataProvider}.
 */
public class DatabaseUtil {

    private DatabaseUtil() {
    }

    /** Whether the city list has been loaded (the city table holds at least one row). */
    public static boolean isCityDataAvailable(Context context) {
        Cursor cursor = context.getContentResolver().query(DataProvider.URI_CITY, new String[]{"_id"}, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
