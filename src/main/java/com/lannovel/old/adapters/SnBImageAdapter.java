package com.lannovel.old.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

import helpers.ImageAdapterConfig;

/**
 * The horizontal image strip of one search-and-browse ad card. A tap on any image opens the ad of
 * the card (its row position, adapterPosition) through the view manager, as a tap on the card does.
 */
public class SnBImageAdapter extends RecyclerView.Adapter<SnBImageAdapter.ImageHolder> {
    public ImageAdapterConfig config = new ImageAdapterConfig();
    public LayoutInflater inflater;
    public ViewManager viewManager;
    public List images;
    public int adapterPosition = RecyclerView.NO_POSITION;

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final LannovelImageView image;

        public ImageHolder(LannovelImageView image) {
            super(image);
            this.image = image;
        }
    }

    /** Shows the images of the ad in row position. */
    public void setData(List images, int position) {
        this.images = images;
        this.adapterPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LannovelImageView image = new LannovelImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams((int) (config.widthDp * density), (int) (config.heightDp * density)));
        image.setScaleType(config.scaleType);
        if (config.placeholderResId != 0) {
            image.setDefaultResId(config.placeholderResId);
        }
        final ImageHolder holder = new ImageHolder(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewManager != null && adapterPosition != RecyclerView.NO_POSITION) {
                    viewManager.onItemClick(adapterPosition);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        Object url = images.get(position);
        holder.image.startLoading(url == null ? null : url.toString());
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
