package com.lannovel.education.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The title row of a section of the education city picker (popular cities, all cities).
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
