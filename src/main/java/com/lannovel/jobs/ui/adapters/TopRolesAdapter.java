/*
 * Adapter for a list widget in which getItem supplies no object and every row id is 0; getView
 * begins by building a TextView with 20 pixels of padding on each side.
 */
package com.lannovel.jobs.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class TopRolesAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        throw null;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        TextView roleView = new TextView(null);
        roleView.setPadding(20, 20, 20, 20);
        throw null;

    }

}
