package com.lannovel.homepage.helper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * A tile of the personalised sub-categories: its image and name.
 */
public class SubCatViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public LannovelImageView imageView;
    public TextView nameView;

    public SubCatViewHolder(View itemView) {
        super(itemView);
    }
}
