/*
 * Binds RERecentlyViewedAd entries to card rows in a RecyclerView and starts VAPActivity on a tap.
 * Each bound row stores its adapter position as the container tag. onClick reads that tag back and
 * sends it with three parallel lists built from ads in the same order, so the position indexes the
 * tapped ad in every list.
 */
package com.lannovel.homes.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.RERecentlyViewedAd;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

/**
 * Shows recently viewed ads. A tap opens VAPActivity with the ad id, subcategory and category
 * lists built from the ads in order.
 */
public class RERecentlyViewedAdsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * Raw list of RERecentlyViewedAd, cast per row; its order defines the positions sent to
     * VAPActivity.
     */
    public ArrayList ads;
    /**
     * Used to inflate rows, read the price_on_request string and start the activity.
     */
    public Context context;

    // Provide a reference to the views for each data item
    public class RecentlyViewedAdsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public LannovelImageView image;
        public ImageView badge;
        public TextView title;
        public TextView location;
        public TextView price;

        public RecentlyViewedAdsViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecentlyViewedAdsViewHolder viewHolder = (RecentlyViewedAdsViewHolder) holder;

        RERecentlyViewedAd recentlyViewedAd = (RERecentlyViewedAd) ads.get(position);

        // With no image URL the view is reset and shows the placeholder, so a recycled holder does
        // not show the earlier ad's image.
        if (!TextUtils.isEmpty(recentlyViewedAd.getImageUrl())) {
            viewHolder.image.loadImage(Utils.getResizedImageUrl(1, recentlyViewedAd.getImageUrl()), null);
        } else {
            viewHolder.image.resetImage(null);
            viewHolder.image.setImageResource(R.drawable.image_placeholder_big);
        }

        // the badge is always hidden
        viewHolder.badge.setVisibility(View.GONE);

        // An empty title or location clears the TextView's text.
        if (!TextUtils.isEmpty(recentlyViewedAd.getTitle()))
            viewHolder.title.setText(recentlyViewedAd.getTitle());
        else
            viewHolder.title.setText("");

        if (!TextUtils.isEmpty(recentlyViewedAd.getLocation()))
            viewHolder.location.setText(recentlyViewedAd.getLocation());
        else
            viewHolder.location.setText("");

        // Only a positive price is formatted; zero or a negative value shows the price_on_request
        // text instead, so a price of 0 never reaches formatPriceCompact.
        if(recentlyViewedAd.getPrice() > 0)
            viewHolder.price.setText(Utils.formatPriceCompact(String.valueOf(recentlyViewedAd.getPrice())));
        else
            viewHolder.price.setText(context.getString(R.string.price_on_request));

        // The position is stored as an Integer tag and unboxed in onClick to become the position
        // extra.
        viewHolder.container.setTag(position);
        viewHolder.container.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.re_recently_viewed_ad_item_bg, parent, false);

        RecentlyViewedAdsViewHolder holder = new RecentlyViewedAdsViewHolder(view);
        holder.container = (RelativeLayout) view.findViewById(R.id.container);
        holder.image = (LannovelImageView) view.findViewById(R.id.product_image);
        holder.badge = (ImageView) view.findViewById(R.id.premium_ad_badge);
        holder.title = (TextView) view.findViewById(R.id.product_title);
        holder.location = (TextView) view.findViewById(R.id.updated_at);
        holder.price = (TextView) view.findViewById(R.id.product_price);

        return holder;
    }

    /**
     * A null or empty ads list makes a tap do nothing.
     */
    @Override
    public void onClick(View v) {
        // The lists are built from ads at each tap; empty subcategory or category ids are sent
        // as "-1".
        if (ads != null && ads.size() > 0) {
            ArrayList adIdStrings = new ArrayList();
            ArrayList subCatIds = new ArrayList();
            ArrayList catIds = new ArrayList();
            for (Object o : ads) {
                RERecentlyViewedAd ad = (RERecentlyViewedAd) o;
                // Example: ads with subcat ids "12" and "" and category ids "" and "5" give
                // subCatIds ["12", "-1"] and catIds ["-1", "5"].
                subCatIds.add(TextUtils.isEmpty(ad.getSubcatId()) ? "-1" : ad.getSubcatId());
                catIds.add(TextUtils.isEmpty(ad.getCatId()) ? "-1" : ad.getCatId());
                adIdStrings.add(String.valueOf(ad.getAdId()));
            }
            Intent intent = new Intent(context, VAPActivity.class);
            intent.putExtra("ad_id_list", adIdStrings);
            intent.putExtra("subCatIds", subCatIds);
            intent.putExtra("KEY_CATEGORY_LIST", catIds);
            // Index into the three lists above, matching the tapped row.
            intent.putExtra("position", ((Integer)v.getTag()).intValue());
            intent.putExtra("from", "recentads");
            // Tags the launch with the shortlist page-load code for GATracker.
            intent.putExtra("gacode", GATracker.CODE.PGLOAD_VAP_SHORTLIST);
            // SINGLE_TOP makes Android deliver the intent to an existing VAPActivity at the top of
            // the task instead of starting another instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

}
