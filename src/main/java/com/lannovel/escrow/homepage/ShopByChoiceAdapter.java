/*
 * Shows four fixed tiles, each with a title and an icon, using parallel arrays indexed by
 * position. The arrays can be passed in the constructor or assigned to the fields after the
 * no-argument constructor. Every bind tags the title's parent view with the position and gives it
 * a new ShopByChoiceClickListener built from the adapter.
 */
package com.lannovel.escrow.homepage;

import helpers.ViewInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelImageView;

public class ShopByChoiceAdapter extends RecyclerView.Adapter<ShopByChoiceAdapter.ViewHolder> {

    /**
     * Parallel arrays, each needing at least four entries to match getItemCount. icons holds
     * drawable resource ids.
     */
    public int[] icons;
    public String[] titles;
    public String[] labels;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final LannovelImageView icon;
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item view's tag is the holder itself.
            itemView.setTag(ViewHolder.this);
            icon = itemView.findViewById(R.id.shop_by_choice_item_icon);
            title = itemView.findViewById(R.id.shop_by_choice_item_title);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(titles[position]);
        // Only a placeholder resource is set, and no URL is loaded, so the tile shows this
        // drawable as its icon.
        holder.icon.setPlaceHolderResId(icons[position]);
        ((View) (holder.title).getParent()).setTag(position);
        final View view = holder.title;
        ((View) view.getParent()).setOnClickListener(new ShopByChoiceClickListener(this));
    }

    /** The arrays are set on the fields afterwards. */
    public ShopByChoiceAdapter() {
    }

    /**
     * The arrays are stored by reference, not copied.
     */
    public ShopByChoiceAdapter(int[] icons, String[] titles, String[] labels) {
        this.icons = icons;
        this.titles = titles;
        this.labels = labels;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_shop_by_choice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at four whatever the array lengths, so shorter arrays throw
        // ArrayIndexOutOfBoundsException during binding.
        return 4;
    }
}
