package com.lannovel.escrow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelImageView;

/** A row of the nationwide latest ads: the ad's first image, title, price and location. */
public class AdViewHolder extends RecyclerView.ViewHolder {

    public final LannovelNationWideLatestAdsAdapter adapter;
    public final LannovelImageView adImage;
    public final TextView adTitle;
    public final TextView adPrice;
    public final TextView adLocation;

    public AdViewHolder(LannovelNationWideLatestAdsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        adImage = itemView.findViewById(R.id.ad_image);
        adTitle = itemView.findViewById(R.id.ad_title);
        adPrice = itemView.findViewById(R.id.ad_price);
        adLocation = itemView.findViewById(R.id.ad_location);
    }
}
