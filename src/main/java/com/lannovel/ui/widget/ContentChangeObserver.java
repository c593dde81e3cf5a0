package com.lannovel.ui.widget;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/** The rows behind the adapter's cursor changed; the list is drawn again. */
public class ContentChangeObserver extends ContentObserver {

    public final CursorRecyclerView.CursorAdapter adapter;

    public ContentChangeObserver(CursorRecyclerView.CursorAdapter adapter) {
        super(new Handler(Looper.getMainLooper()));
        this.adapter = adapter;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public void onChange(boolean selfChange) {
        adapter.notifyDataSetChanged();
    }
}
