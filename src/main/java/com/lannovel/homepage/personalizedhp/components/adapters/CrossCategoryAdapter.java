package com.lannovel.homepage.personalizedhp.components.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homepage.personalizedhp.components.models.response.Payload;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

/**
 * The cards of the cross-category recommendations: image, product and category; a tap goes to
 * the listener.
 */
public class CrossCategoryAdapter extends RecyclerView.Adapter<CrossCategoryAdapter.Holder> {

    /** Told which recommended product was tapped. */
    public interface OnItemClickListener {
        void onItemClick(View view, Payload payload);
    }

    public final List<Payload> items;
    public final OnItemClickListener listener;

    public CrossCategoryAdapter(List<Payload> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cross_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Payload payload = items.get(position);
        holder.title.setText(payload.getProductName());
        holder.subtitle.setText(payload.getSubCategoryName() != null ? payload.getSubCategoryName() : payload.getCategoryName());
        if (payload.getImageUrl() != null) {
            holder.image.loadImage(payload.getImageUrl());
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, payload);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final LannovelImageView image;
        public final TextView title;
        public final TextView subtitle;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cross_category_image);
            title = itemView.findViewById(R.id.cross_category_title);
            subtitle = itemView.findViewById(R.id.cross_category_subtitle);
        }
    }
}
