/*
 * Shared base for the filter selection lists. It keeps the full item list apart from the list
 * actually shown, so that filtering can narrow the rows without losing the hidden items.
 * Subclasses bind and handle clicks, and row positions always refer to displayedItems.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import filtering.AdapterFilter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseSelectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements Filterable, View.OnClickListener {

    public final Context context;
    public List allItems;
    public List displayedItems;
    public View.OnClickListener listener;

    public BaseSelectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final Filter getFilter() {
        // A new AdapterFilter bound to this adapter is built on every call.
        return new AdapterFilter(this);
    }

    @Override
    public final int getItemCount() {
        // The row count comes from displayedItems, not allItems, so filtered-out items produce no
        // rows.
        return displayedItems == null ? 0 : displayedItems.size();
    }

}
