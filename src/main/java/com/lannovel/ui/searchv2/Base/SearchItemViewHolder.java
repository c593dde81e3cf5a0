package com.lannovel.ui.searchv2.Base;

import android.widget.ImageView;

import com.lannovel.old.ui.TextViewCustom;

/**
 * The views of one suggestion row.
 */
public class SearchItemViewHolder {
    public ImageView icon;
    public TextViewCustom title;
    public TextViewCustom subtitle;
}
