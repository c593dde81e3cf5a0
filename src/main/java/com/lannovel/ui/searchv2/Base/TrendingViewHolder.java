package com.lannovel.ui.searchv2.Base;

import android.widget.TextView;

/**
 * The view of one trending search row.
 */
public class TrendingViewHolder {
    public TextView textView;
}
