package com.lannovel.education.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One city row of the education city picker: its name and whether it is selected.
 */
public class CityViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public CheckBox checkBox;

    public CityViewHolder(View itemView) {
        super(itemView);
    }
}
