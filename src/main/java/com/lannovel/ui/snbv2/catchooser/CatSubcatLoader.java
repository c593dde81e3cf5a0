package com.lannovel.ui.snbv2.catchooser;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;

import com.lannovel.database.DataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the category table for the category chooser: one row per category, as
 * [row id, parent row id ("0" for a top category), gid, name], top categories first.
 */
public class CatSubcatLoader extends AsyncTaskLoader<List<List<String>>> {

    /** Which rows to read; 0 reads every category. */
    public final int type;

    public CatSubcatLoader(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public List<List<String>> loadInBackground() {
        List<List<String>> rows = new ArrayList<>();
        Cursor cursor = getContext().getContentResolver().query(DataProvider.URI_CATEGORY,
                new String[]{"_id", "pid", "gid", "name"}, null, null, "pid ASC, _id ASC");
        if (cursor == null) {
            return rows;
        }
        try {
            while (cursor.moveToNext()) {
                rows.add(Arrays.asList(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
