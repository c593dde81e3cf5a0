package com.lannovel.old.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on a search-and-browse ad card: the view manager opens the ad at the card's position.
 */
public class ItemClickListener implements View.OnClickListener {
    public final SnBAdapter.ViewHolder holder;
    public final SnBAdapter adapter;

    public ItemClickListener(SnBAdapter.ViewHolder holder, SnBAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (adapter.viewManager != null && position != RecyclerView.NO_POSITION) {
            adapter.viewManager.onItemClick(position);
        }
    }
}
