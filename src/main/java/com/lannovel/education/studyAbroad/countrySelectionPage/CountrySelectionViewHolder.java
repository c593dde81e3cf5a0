package com.lannovel.education.studyAbroad.countrySelectionPage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * One country row of the study abroad country picker: its flag, name and selection.
 */
public class CountrySelectionViewHolder extends RecyclerView.ViewHolder
{
    public LannovelImageView flagView;
    public TextView nameView;
    public CheckBox checkBox;

    public CountrySelectionViewHolder(View itemView)
    {
        super(itemView);
    }
}
