package com.lannovel.quikrx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A tap on a product card of the store listing: the listing's view manager opens that product. */
public class CardFormWatcher implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;
    public final LannovelXCoreAdapterV2 adapter;

    public CardFormWatcher(RecyclerView.ViewHolder holder, LannovelXCoreAdapterV2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (adapter.viewManager != null && position != RecyclerView.NO_POSITION) {
            adapter.viewManager.onItemClick(position);
        }
    }
}
