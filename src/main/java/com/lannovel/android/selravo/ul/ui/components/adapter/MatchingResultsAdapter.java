/*
 * Builds two kinds of rows for matching results, a header and an item. onCreateViewHolder uses the
 * view type to pick the header layout, whose holder gets a reference to this adapter, or the item
 * layout. In the item layout, the view-all text gets an IndexedClickListener.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import holders.MatchingResultsItemViewHolder;
import holders.MatchingResultsHeaderViewHolder;

import clicks.IndexedClickListener;

import views.ViewInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MatchingResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values compared in onCreateViewHolder and onBindViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public Context context;

    @Override
    public final int getItemViewType(int position) {
        throw new NullPointerException();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            throw new NullPointerException();
        } else if (holder.getItemViewType() == TYPE_ITEM) {
            MatchingResultsItemViewHolder itemHolder = (MatchingResultsItemViewHolder) holder;
            throw new NullPointerException();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Only TYPE_HEADER gets the header layout, and every other view type value falls through
        // to the item layout.
        if (viewType == TYPE_HEADER) {
            holder = new MatchingResultsHeaderViewHolder(this, ViewInflater.inflate(parent, 2131493815, parent, false));
        } else {
            View itemView = ViewInflater.inflate(parent, 2131494040, parent, false);
            MatchingResultsItemViewHolder viewHolder = new MatchingResultsItemViewHolder(itemView);
            TextView selectedTextView = itemView.findViewById(2131301539);

            TextView viewAllTextView = itemView.findViewById(2131300101);
            // A new listener is attached once per created item view, not on each bind.
            viewAllTextView.setOnClickListener(new IndexedClickListener(5));

            holder = viewHolder;
        }

        return holder;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

}
