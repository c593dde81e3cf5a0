/*
 * Supplies RecyclerView holders for carousel cards, where the item view type is also the layout
 * resource that onCreateViewHolder inflates. One specific layout id gets an ImageViewHolder sized
 * to most of the screen width. Every other type gets a plain EmptyViewHolder.
 */
package com.lannovel.escrow.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;

import escrowhomepage.EmptyViewHolder;
import escrowhomepage.ImageViewHolder;

public class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType goes straight to inflate as a layout resource, so every view type must be a
        // valid layout id. With a null parent the layout root's own params are not applied, which
        // is why the image card sets its params below.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, null);
        if (viewType == 2131493475) {
            ImageViewHolder imageHolder = new ImageViewHolder(view);
            imageHolder.imageView = (ImageView) view.findViewById(R.id.image_view);
            TextView textView = (TextView) view.findViewById(R.id.cost_view);
            TextView textView2 = (TextView) view.findViewById(R.id.vendor_name);
            TextView textView3 = (TextView) view.findViewById(R.id.purpose);
            TextView textView4 = (TextView) view.findViewById(R.id.activated_on);
            // each card takes 85% of the screen width
            view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(view.getContext().getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.MATCH_PARENT));
            // On a 1080-pixel-wide display the card is Math.round(1080 * 0.85f) = 918 pixels wide
            // and matches the parent's height.
            return imageHolder;
        }
        // Any other view type gets no lookups or sizing, only the inflated view.
        return new EmptyViewHolder(view);
    }

    @Override
    public final int getItemViewType(int i) {
        throw null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        boolean z = viewHolder instanceof ImageViewHolder;
        if (z) {
            ImageView imageView = ((ImageViewHolder) viewHolder).imageView;
            throw null;
        }
        boolean z2 = viewHolder instanceof EmptyViewHolder;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    public class CarouselModel {
    }
}
