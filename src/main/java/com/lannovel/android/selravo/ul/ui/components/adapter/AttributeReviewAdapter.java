/*
 * Lists one row per filter attribute, showing its title and a subtitle built from that attribute's
 * selected values, and passes row taps to an outside listener. Binding stores each row's position
 * as the view tag. onClick reads that tag back and looks the item up in the same list, so the list
 * must not be reordered or shrunk between binding and a tap.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import listeners.AttributeReviewClickListener;

import views.ViewInflater;

import holders.AttributeReviewViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;
import com.lannovel.android.selravo.ul.utils.ModelHelper;

import java.util.ArrayList;
import java.util.List;

public class AttributeReviewAdapter extends RecyclerView.Adapter<AttributeReviewViewHolder> implements View.OnClickListener {

    /**
     * Raw list whose elements are cast to LeftPaneItem. A null list gives zero rows.
     */
    public ArrayList items;
    public Context context;
    public AttributeReviewClickListener listener;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(AttributeReviewViewHolder viewHolder, int position) {
        final LeftPaneItem item = (LeftPaneItem) items.get(position);

        viewHolder.titleView.setText(item.getTitle());
        // The subtitle stays empty when the item has no right-pane entries.
        String subTitle = "";
        if (item.getRightPaneItems() != null && !item.getRightPaneItems().isEmpty()) {
            // Only titles of entries whose isSelected is true are collected. For example, entries
            // X (selected), Y and Z (selected) give the list [X, Z], which is then joined.
            ArrayList<String> subTitles = new ArrayList<>();
            for (SelectionItem selectionItem : (List<SelectionItem>) item.getRightPaneItems()) {
                if (selectionItem.isSelected()) {
                    subTitles.add(selectionItem.getTitle());
                }
            }
            subTitle = ModelHelper.joinWithOverflowCount(subTitles);
        }
        viewHolder.subtitleView.setText(subTitle);
        // The tag is the position index that onClick uses to find the item again.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {

        int position = (Integer) v.getTag();
        LeftPaneItem item = (LeftPaneItem) items.get(position);

        if (listener != null) {
            // The listener gets a new View whose tag is the LeftPaneItem, not the tapped row, so
            // it reads the item through getTag.
            View view = new View(context);
            view.setTag(item);
            listener.onClick(view);
        }
    }

    @Override
    public final AttributeReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = ViewInflater.inflate(parent, 2131494176, parent, false);
        AttributeReviewViewHolder viewHolder = new AttributeReviewViewHolder(itemView);

        viewHolder.titleView = itemView.findViewById(2131301790);
        viewHolder.subtitleView = itemView.findViewById(2131301802);

        return viewHolder;
    }

}
