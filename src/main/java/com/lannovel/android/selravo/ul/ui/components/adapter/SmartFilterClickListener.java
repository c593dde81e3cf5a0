package com.lannovel.android.selravo.ul.ui.components.adapter;

import android.view.View;

/**
 * A tapped smart filter row (its tag is its position) goes to the adapter's item listener.
 */
public class SmartFilterClickListener implements View.OnClickListener {

    public final SmartFilterHorizontalAdapter adapter;

    public SmartFilterClickListener(SmartFilterHorizontalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick((Integer) v.getTag());
        }
    }
}
