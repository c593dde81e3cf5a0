package com.lannovel.monetize.externalads;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter that MixingAdapter can merge with another one. MixingAdapter offsets the
 * second adapter's view types by the first one's getViewTypeCount: two by default (a listing's
 * footer and item rows), so an adapter with a single view type says so here.
 */
public abstract class MixableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The number of distinct view types this adapter returns from getItemViewType. */
    public int getViewTypeCount() {
        return 2;
    }

    /** Grid columns an item of this adapter spans. */
    public int getSpanCount() {
        return 1;
    }

    /** The rows this adapter adds when mixed into another list. */
    public int getMixedItemCount() {
        return getItemCount();
    }

    /** The view type of the ad rows this adapter adds. */
    public int getAdViewType() {
        return 0;
    }
}
