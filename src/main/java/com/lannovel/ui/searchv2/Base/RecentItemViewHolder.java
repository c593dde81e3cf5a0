package com.lannovel.ui.searchv2.Base;

import android.widget.TextView;

/**
 * The view of one recent search row.
 */
public class RecentItemViewHolder {
    public TextView text;
}
