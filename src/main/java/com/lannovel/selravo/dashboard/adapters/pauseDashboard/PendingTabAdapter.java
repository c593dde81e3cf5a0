/*
 * BaseAdapter whose getItemId hands back the row position itself as the id, so an item's id
 * changes whenever rows before it are added or removed.
 */
package com.lannovel.selravo.dashboard.adapters.pauseDashboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class PendingTabAdapter extends BaseAdapter {
    @Override
    public final int getCount() {
        throw null;
    }

    @Override
    public final Object getItem(int position) {
        throw null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        throw null;
    }

}
