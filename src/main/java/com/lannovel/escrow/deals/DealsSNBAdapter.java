package com.lannovel.escrow.deals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.monetize.externalads.MixableAdapter;

/**
 * The exclusive deals of the searched category as one row of the search results: MixingAdapter
 * binds it once, at the first ad slot.
 */
public class DealsSNBAdapter extends MixableAdapter<RecyclerView.ViewHolder> {

    public final ExclusiveDealsComponent dealsComponent;

    public DealsSNBAdapter(ExclusiveDealsComponent dealsComponent) {
        this.dealsComponent = dealsComponent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = dealsComponent.createView(parent.getContext(), parent, dealsComponent.componentJson);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dealsComponent.setUpView(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
