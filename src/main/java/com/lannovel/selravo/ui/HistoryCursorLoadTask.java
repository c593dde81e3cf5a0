package com.lannovel.selravo.ui;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A long services search history (more than ten rows) read off the main thread; the rows, as
 * "label" or "label=link name", then replace the shown history on the main thread.
 */
public class HistoryCursorLoadTask implements Runnable {

    public final ServicesSearchFragment fragment;
    public final Cursor cursor;

    public HistoryCursorLoadTask(ServicesSearchFragment fragment, Cursor cursor) {
        this.fragment = fragment;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        final ArrayList<String> items = new ArrayList<>();
        synchronized (cursor) {
            if (cursor.isClosed()) {
                return;
            }
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String label = cursor.getString(cursor.getColumnIndex("q_label"));
                int isUserQuery = cursor.getInt(cursor.getColumnIndex("user_query"));
                items.add(isUserQuery == 0 ? label + "=" + cursor.getString(cursor.getColumnIndex("linkname")) : label);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fragment.isAdded()) {
                return;
            }
            fragment.cachedCursor = cursor;
            fragment.historyItems.clear();
            fragment.historyItems.addAll(items);
            fragment.historyAdapter.notifyDataSetChanged();
        });
    }
}
