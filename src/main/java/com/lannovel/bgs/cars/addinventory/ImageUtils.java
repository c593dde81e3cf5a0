package com.lannovel.bgs.cars.addinventory;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reading the file path of a picked picture from the media provider.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The "_data" column (the file path) of the first row the query gives, or null when the uri
     * is null, the query gives no row or the provider refuses it.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
