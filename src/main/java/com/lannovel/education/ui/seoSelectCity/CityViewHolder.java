package com.lannovel.education.ui.seoSelectCity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * One city (or country) row: its flag, name and selection.
 */
public class CityViewHolder extends RecyclerView.ViewHolder {

    public LannovelImageView flagImageView;
    public TextView nameTextView;
    public CheckBox checkBox;

    public CityViewHolder(View itemView) {
        super(itemView);
    }
}
