package com.lannovel.escrow.electronichomepage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelImageView;

/**
 * An ad slot of the recently viewed ads strip: the ad's image, title, price and location, or the
 * empty cell that pads the strip.
 */
public class RecentAdViewHolder extends RecyclerView.ViewHolder {
    public final View contentView;
    public final View emptyView;
    public final LannovelImageView imageView;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView locationView;

    public RecentAdViewHolder(RecentViewAdsAdapter adapter, View view) {
        super(view);
        this.contentView = view.findViewById(R.id.electronics_recent_ad_content);
        this.emptyView = view.findViewById(R.id.electronics_recent_ad_empty);
        this.imageView = (LannovelImageView) view.findViewById(R.id.electronics_recent_ad_image);
        this.titleView = (TextView) view.findViewById(R.id.electronics_recent_ad_title);
        this.priceView = (TextView) view.findViewById(R.id.electronics_recent_ad_price);
        this.locationView = (TextView) view.findViewById(R.id.electronics_recent_ad_location);
    }
}
