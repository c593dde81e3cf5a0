/*
 * A BaseAdapter that reports zero rows and gives each row its position as id; getItem throws a
 * NullPointerException, and getView ends in an exception on every path, whether or not a view is
 * passed in.
 */
package com.lannovel.homes.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import viewholders.FilterItemViewHolder;

public class REFiltersAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // there is no backing data, so any lookup fails with a NullPointerException
        throw null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            throw null;
        }
        FilterItemViewHolder viewHolder = (FilterItemViewHolder) view.getTag();
        throw null;
    }
}
