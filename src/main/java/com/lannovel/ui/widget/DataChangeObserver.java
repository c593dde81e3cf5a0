package com.lannovel.ui.widget;

import android.database.DataSetObserver;

/** The adapter's cursor changed its data (requery) or became invalid (close, deactivate). */
public class DataChangeObserver extends DataSetObserver {

    public final CursorRecyclerView.CursorAdapter adapter;

    public DataChangeObserver(CursorRecyclerView.CursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.dataValid = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        adapter.dataValid = false;
        adapter.notifyDataSetChanged();
    }
}
