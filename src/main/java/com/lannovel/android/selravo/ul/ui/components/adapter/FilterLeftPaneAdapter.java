/*
 * Draws the left pane of the filter screen. Each row is one filter category, styled bold and
 * highlighted while it is the clicked one, with an indicator shown when the category has a
 * selection. A tap toggles the clicked row, clears every other row with a different title, rebinds
 * the whole list so all row styles update, and then reports the item to the listener. Both context
 * and items must be set before binding, because binding reads colours from the context.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import leftpane.FilterLeftPaneClickListener;

import views.ViewInflater;

import holders.FilterLeftPaneViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.selravo.base.utils.UiUtils;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;

import java.util.ArrayList;

public class FilterLeftPaneAdapter extends RecyclerView.Adapter<FilterLeftPaneViewHolder> implements View.OnClickListener {

    public ArrayList items;
    public Context context;
    public FilterLeftPaneClickListener listener;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(FilterLeftPaneViewHolder viewHolder, int position) {
        final LeftPaneItem item = (LeftPaneItem) items.get(position);
        viewHolder.titleView.setText(item.getTitle());

        // The clicked flag drives only the typeface, text colour and background.
        if (item.isClicked()) {
            viewHolder.titleView.setTypeface(UiUtils.getBoldTypeface());
            viewHolder.titleView.setTextColor(context.getResources().getColor(2131100587));
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(2131100618));
        } else {
            viewHolder.titleView.setTypeface(UiUtils.getRegularTypeface());
            viewHolder.titleView.setTextColor(context.getResources().getColor(2131099736));
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(2131099883));
        }

        // INVISIBLE keeps the indicator's space, so titles stay aligned whether or not a category
        // has a selection.
        if (item.isSelected()) {
            viewHolder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.indicatorView.setVisibility(View.INVISIBLE);
        }

        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {

        int position = (Integer) v.getTag();
        LeftPaneItem item = (LeftPaneItem) items.get(position);
        // Tapping the clicked row again turns it off, leaving no row clicked.
        item.setClicked(!item.isClicked());

        String title = item.getTitle();
        // Rows are matched by title, not by identity, so rows sharing the tapped row's title keep
        // their flag. For example, with rows A, B and C where B is clicked, tapping C sets C and
        // clears B.
        for (LeftPaneItem otherItem : (ArrayList<LeftPaneItem>) items) {
            if (!title.equals(otherItem.getTitle())) {
                otherItem.setClicked(false);
            }
        }
        // A full rebind is needed because the rows that lost their clicked flag must also be
        // restyled.
        notifyDataSetChanged();

        if (listener != null) {
            View view = new View(context);
            view.setTag(item);
            listener.onClick(view);
        }
    }

    @Override
    public final FilterLeftPaneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = ViewInflater.inflate(parent, 2131493521, parent, false);
        FilterLeftPaneViewHolder viewHolder = new FilterLeftPaneViewHolder(itemView);

        viewHolder.titleView = itemView.findViewById(2131301420);
        viewHolder.indicatorView = itemView.findViewById(2131296799);

        return viewHolder;
    }

}
