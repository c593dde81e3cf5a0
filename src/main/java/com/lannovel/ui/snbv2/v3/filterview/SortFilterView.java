/*
 * Shows the "sort by" title and the display name of the selected sort option, redrawn whenever
 * setData receives new SortOptions.
 */
package com.lannovel.ui.snbv2.v3.filterview;

import android.content.Context;
import android.view.View;

import com.lannovel.R;
import com.lannovel.models.ad.SortOptions;

/**
 * Filter menu item showing the currently selected sort option
 */
public class SortFilterView implements FilterViewBehavior<SortOptions>{

    public SortOptions sortOptions;
    public FilterViewHolder holder;

    @Override
    public final void reset() {

    }

    @Override
    public final Object getData() {
        return sortOptions;
    }

    @Override
    public final void setData(Object data) {
        this.sortOptions = (SortOptions) data;
        updateView();
    }

    public final void updateView() {
        if (holder != null) {
            // sortOptions must be non-null whenever a holder is set, because its response is read
            // without a check.
            SortOptions sortOptions = this.sortOptions;
            FilterViewHolder holder = this.holder;
            Context context = holder.view.getContext();
            holder.titleText.setText(context.getResources().getString(R.string.sort_by));
            SortOptions.SortableAttributes sortOptionsData = sortOptions.SortableAttributesResponse;
            SortOptions.SortOption selectedValue = null;
            if (sortOptionsData != null && sortOptionsData.data != null){
                // The first option marked selected wins; with none selected, the value reads
                // "any".
                for (SortOptions.SortOption optionObj : sortOptionsData.data) {
                    if (optionObj.selected) {
                        selectedValue = optionObj;
                        break;
                    }
                }
                if (selectedValue == null){
                    holder.valueText.setText(context.getResources().getString(R.string.any));
                } else {
                    holder.valueText.setText(selectedValue.attrDisplayName);
                }
                holder.view.setVisibility(View.VISIBLE);
            } else {
                holder.view.setVisibility(View.GONE);
            }
        }
    }
}
