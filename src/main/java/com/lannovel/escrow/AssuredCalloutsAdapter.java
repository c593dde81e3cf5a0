package com.lannovel.escrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.monetize.externalads.MixableAdapter;

/**
 * The assured callout mixed into the store listing: one card explaining what assured products
 * offer, shown while the helper's assuredFlag is set.
 */
public class AssuredCalloutsAdapter extends MixableAdapter<RecyclerView.ViewHolder> {

    public Context context;
    public String subCategoryId;
    public LayoutInflater inflater;
    public AssuredCalloutsHelper calloutsHelper;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_assured_callout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return calloutsHelper != null && calloutsHelper.assuredFlag ? 1 : 0;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }
}
