/*
 * Lists locality names as plain text rows. Each bound row hides its icon, shows the name and keeps
 * the name as the row's tag, so code handling the row can read the locality straight from the
 * view.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewInflater;

import java.util.List;

public class LocalityListingAdapter extends RecyclerView.Adapter<LocalityListingAdapter.ViewHolder> {

    /**
     * Elements are cast to CharSequence when bound; null gives zero rows.
     */
    public List items;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // The icon is hidden on every bind, so no row ever shows it.
        holder.iconView.setVisibility(View.GONE);

        holder.textView.setText((CharSequence) items.get(position));

        // The tag is the locality text itself, not its position.
        holder.itemView.setTag(items.get(position));

    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = ViewInflater.inflate(parent, 2131494343, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        viewHolder.textView = itemView.findViewById(2131296840);
        viewHolder.iconView = itemView.findViewById(2131296823);

        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
