/*
 * Shows filter options with checkboxes in which any number can be selected at once. Rows come from
 * displayedItems, so after filtering, positions refer to the narrowed list. A tap flips only the
 * tapped item's selected flag and passes the item to the listener.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import holders.FilterMultiSelectionViewHolder;

import views.ViewInflater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.utils.UiUtils;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

public class FilterMultiSelectionAdapter extends BaseSelectionAdapter<FilterMultiSelectionViewHolder> {

    static {
       // Runs once when the class is first loaded.
       LogUtils.init("FilterMultiSelectionAdapter");
    }

    public FilterMultiSelectionAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onBindViewHolder(FilterMultiSelectionViewHolder viewHolder, int position) {
        final SelectionItem item = (SelectionItem) displayedItems.get(position);

        // The title is trimmed. A null or empty title clears the text, so trim() is never called on
        // null.
        if (!TextUtils.isEmpty(item.getTitle())) {
            viewHolder.titleView.setText(item.getTitle().trim());
        } else {
            viewHolder.titleView.setText("");
        }

        // The bold style, text colour and checkbox are all set in both branches, so recycled rows
        // never carry over the previous row's style.
        if (item.isSelected()) {
            viewHolder.titleView.setTypeface(UiUtils.getBoldTypeface());
            viewHolder.titleView.setTextColor(context.getResources().getColor(2131100587));
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.titleView.setTypeface(UiUtils.getRegularTypeface());
            viewHolder.titleView.setTextColor(context.getResources().getColor(2131099736));
            viewHolder.checkBox.setChecked(false);
        }
        // The tag is an index into displayedItems, so a filter change needs a rebind before taps
        // map to the right item.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int position = (Integer) v.getTag();
        SelectionItem item = (SelectionItem) displayedItems.get(position);
        // The flag is flipped without a notify call here, so the row's look changes only when the
        // list is next rebound.
        item.setSelected(!item.isSelected());

        if (listener != null) {
            // The listener gets a new View tagged with the SelectionItem, not the tapped row.
            View view = new View(context);
            view.setTag(item);
            listener.onClick(view);
        }
    }

    @Override
    public final FilterMultiSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, 2131493535, parent, false);
        FilterMultiSelectionViewHolder viewHolder = new FilterMultiSelectionViewHolder(itemView);

        viewHolder.titleView = itemView.findViewById(2131301539);
        viewHolder.checkBox = itemView.findViewById(2131301508);

        return viewHolder;
    }

}
