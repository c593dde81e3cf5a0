package com.lannovel.homepage.helper;

import android.view.View;

/**
 * A tap on an ad row of a seller's ads list goes to the list's item click listener, with the
 * row's position.
 */
public class ItemClickListener implements View.OnClickListener {
    public final ViewProfileAdapter.AdViewHolders holder;

    public ItemClickListener(ViewProfileAdapter.AdViewHolders holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Object adapter = holder.adapterRef != null ? holder.adapterRef.get() : null;
        if (adapter instanceof ViewProfileAdapter && ((ViewProfileAdapter) adapter).itemClickListener != null) {
            ((ViewProfileAdapter) adapter).itemClickListener.onItemClick(holder.position);
        }
    }
}
