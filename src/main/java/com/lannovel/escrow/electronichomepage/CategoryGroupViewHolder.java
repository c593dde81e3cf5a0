package com.lannovel.escrow.electronichomepage;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a product group's header row: its icon, its expand indicator and its title.
 */
public class CategoryGroupViewHolder {
    public ImageView icon;
    public ImageView indicator;
    public TextView titleView;
}
