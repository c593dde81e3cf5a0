/*
 * Wraps one inflated filter item and finds its title and value text views by id. The layout must
 * contain both, because FilterView and SortFilterView set their text without checking.
 */
package com.lannovel.ui.snbv2.v3.filterview;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lannovel.R;

/**
 * View holder for filters (sort and filter) in v3
 *
 */
public class FilterViewHolder extends FilterViewBehavior.ViewHolder {
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    public FilterViewHolder(View view) {
        this.view = view;
        this.titleText = view.findViewById(R.id.attr_name);
        this.valueText = view.findViewById(R.id.attr_value);
    }
}
