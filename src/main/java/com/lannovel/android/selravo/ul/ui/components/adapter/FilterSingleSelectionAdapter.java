/*
 * Shows filter options in which at most one can be selected. Rows are bound from displayedItems,
 * and a tap deselects every other item in allItems, including items currently hidden by the
 * filter. Each tap flips the tapped item's flag, and the item is then sent to the listener as the
 * tag of a new View.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import holders.FilterSingleSelectionViewHolder;

import views.ViewInflater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.utils.UiUtils;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.List;

public class FilterSingleSelectionAdapter extends BaseSelectionAdapter<FilterSingleSelectionViewHolder> {

    static {
        LogUtils.init("FilterSingleSelectionAdapter");
    }

    public FilterSingleSelectionAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onBindViewHolder(FilterSingleSelectionViewHolder viewHolder, int position) {

        final SelectionItem item = (SelectionItem) displayedItems.get(position);

        if (!TextUtils.isEmpty(item.getTitle())) {
            viewHolder.titleView.setText(item.getTitle().trim());
        } else {
            viewHolder.titleView.setText("");
        }

        // Both branches set typeface, colour and checkbox, so recycled rows are fully reset.
        if (item.isSelected()) {
            viewHolder.titleView.setTypeface(UiUtils.getBoldTypeface());
            viewHolder.titleView.setTextColor(context.getResources().getColor(2131100587));
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.titleView.setTypeface(UiUtils.getRegularTypeface());
            viewHolder.titleView.setTextColor(context.getResources().getColor(2131099736));
            viewHolder.checkBox.setChecked(false);
        }

        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {

        // The tag indexes displayedItems, the filtered list, not allItems.
        int position = (Integer) view.getTag();
        SelectionItem item = (SelectionItem) displayedItems.get(position);
        // Tapping the selected option again clears it, so zero or one item ends up selected.
        item.setSelected(!item.isSelected());

        // The match is by reference, so only the tapped object keeps its flag. For example, with A
        // selected, tapping B leaves B on and A off, even if A is filtered out of view.
        for (SelectionItem i : (List<SelectionItem>) allItems) {
            if (item != i) {
                i.setSelected(false);
            }
        }

        if (listener != null) {
            View view1 = new View(context);
            view1.setTag(item);
            listener.onClick(view1);
        }
    }

    @Override
    public final FilterSingleSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = ViewInflater.inflate(parent, 2131493524, parent, false);
        FilterSingleSelectionViewHolder viewHolder = new FilterSingleSelectionViewHolder(itemView);

        viewHolder.titleView = itemView.findViewById(2131301539);
        viewHolder.checkBox = itemView.findViewById(2131300110);

        return viewHolder;
    }

}
