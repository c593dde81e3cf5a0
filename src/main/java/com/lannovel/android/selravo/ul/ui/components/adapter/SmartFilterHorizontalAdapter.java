/*
 * Shows filter items as a horizontal row of selectable titles. Each title view's selected state
 * mirrors the item's isSelected, and each row stores its position as a tag and gets a click
 * listener built from this adapter, so the listener can look the item up by position.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.widget.SmartFilterItemClickListener;

import views.ViewInflater;

import java.util.List;

public class SmartFilterHorizontalAdapter extends RecyclerView.Adapter<SmartFilterHorizontalAdapter.ViewHolder> {

    public Context context;
    /**
     * Raw list cast to LeftPaneItem on bind; null gives zero items.
     */
    public List items;
    public SmartFilterItemClickListener itemClickListener;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // The item's flag is copied into the view's selected state, which lets selector drawables
        // and colour lists restyle the title without explicit styling code here.
        holder.titleView.setSelected(((LeftPaneItem) items.get(position)).isSelected());

        final String title = ((LeftPaneItem) items.get(position)).getTitle();
        holder.titleView.setText(title);

        // The tag holds the position for SmartFilterClickListener, which gets this adapter rather
        // than the item.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new SmartFilterClickListener(this));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = ViewInflater.inflate(parent, 2131494371, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        viewHolder.titleView = itemView.findViewById(2131301539);

        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
