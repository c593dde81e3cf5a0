package com.lannovel.ui.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * The meter side of a PriceMeterLayout: one bar per item of the layout's adapter, made for the
 * selected position, and the items' descriptions as the labels under the bars.
 */
public class MeterAdapter extends MeterView.Adapter {

    public PriceMeterLayout.Adapter adapter;
    public int selectedPosition = -1;

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getValue(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.createView(position, selectedPosition);
    }

    /**
     * Labels sit on the dividers, 0 to getCount(): each item's description starts at its own
     * divider and the right edge has none.
     */
    @Override
    public String getLabel(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        return adapter.getDescription(position, selectedPosition);
    }
}
