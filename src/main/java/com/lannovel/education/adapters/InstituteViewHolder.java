package com.lannovel.education.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * One featured institute: its logo and name.
 */
public class InstituteViewHolder extends RecyclerView.ViewHolder {

    public LannovelImageView logoView;
    public TextView nameView;

    public InstituteViewHolder(View itemView) {
        super(itemView);
    }
}
