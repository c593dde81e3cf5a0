/*
 * Turns a list of TrendingAttribute entries into brand or model cards for a carousel, with an
 * optional trailing show-more tile. getItemCount adds one slot when showMore is set.
 * getItemViewType marks that slot as type 1 and every other slot as type 2, and onCreateViewHolder
 * and onBindViewHolder branch on those same two values. The static vehicleType chooses the noun in
 * each card's count label and is shared by every instance. Card and tile taps go to listeners that
 * receive this adapter, and for cards also the tapped entry.
 */
package com.lannovel.cars.homepage.homepagev2.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.cars.homepage.models.popularads.TrendingAttribute;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.widget.LannovelImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import carsearch.BikeAssuredClickListener;
import carsearch.BikeAssuredViewHolder;
import carsearch.BikeMoreClickListener;

public class BikeAssuredCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList items;
    public LannovelGAPropertiesModel gaProperties;
    public boolean showMore;
    public String sourcePage;
    /**
     * Static, so changing it for one carousel changes the labels of every instance of this class.
     * It is compared as text against "71", "72" and "139".
     */
    public static String vehicleType = "71";
    /**
     * Groups the digits of an ad count, so 1234 becomes "1,234".
     */
    public static final DecimalFormat countFormat = new DecimalFormat("##,##,###");

    @Override
    public final int getItemCount() {
        // Example: 5 entries with showMore give 6 slots, and 5 without it. A null list gives 0
        // regardless of showMore.
        return items == null ? 0 : items.size() + (showMore ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // The first index past the entries is the show-more slot. With showMore false, that index
        // is never requested because getItemCount stops before it.
        if (position == items.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        if (viewType == 1) {
            MoreItemViewHolder moreItemViewHolder = (MoreItemViewHolder) holder;
            // The analytics event is sent on each bind of the tile, so it repeats whenever the
            // tile is rebound after scrolling back into view.
            moreItemViewHolder.showMoreView.setTypeface(UserUtils.getTypeface(LannovelApplication.context));
            String label = "lannovelCars & Bikes_used";
            String event = "_cnb_event_popularassured_scrolled";
            GATracker.trackEvent(0, label, sourcePage, event);
            moreItemViewHolder.container.setOnClickListener(new BikeMoreClickListener(this));

        } else {
            BikeAssuredViewHolder bikeAssuredViewHolder = (BikeAssuredViewHolder) holder;
            // Entries are cast to TrendingAttribute, so an element of any other type fails here.
            final TrendingAttribute item = (TrendingAttribute) items.get(position);
            // With no icon URL, only the default drawable is set. With a URL, the same drawable
            // also serves as the error image.
            if (item.getIconImageUrl() != null) {
                bikeAssuredViewHolder.brandImageView.defaultResId = R.drawable.car_android;
                bikeAssuredViewHolder.brandImageView.errorResId = R.drawable.car_android;
                bikeAssuredViewHolder.brandImageView.loadImage(item.getIconImageUrl());
            } else {
                bikeAssuredViewHolder.brandImageView.defaultResId = R.drawable.car_android;
                bikeAssuredViewHolder.brandImageView.loadImage(null);
            }
            if (item.getAttributeNames() != null) {
                // When both names exist, the model goes in the model view and the brand alone in
                // the brand view. Otherwise the model view shows the brand name, except for
                // vehicle type "139", where neither view is set.
                if (item.getAttributeNames().getAttributeModel() != null && item.getAttributeNames().getAttributeBrandName() != null) {
                    bikeAssuredViewHolder.modelNameView.setText(item.getAttributeNames().getAttributeModel());
                    String fullModelName = item.getAttributeNames().getAttributeBrandName();
                    bikeAssuredViewHolder.brandNameView.setText(fullModelName);
                } else {
                    if (!vehicleType.equals("139")) {
                        bikeAssuredViewHolder.modelNameView.setText(item.getAttributeNames().getAttributeBrandName());
                    }
                }
            }

            // Example: a count of 2500 with type "72" gives "2,500 Bikes ". Any type other than
            // "71" or "72" uses "Vehicles".
            if (vehicleType.equals("71")) {
                bikeAssuredViewHolder.adsCountView.setText(countFormat.format(item.getCount()) + " Cars ");
            } else if (vehicleType.equals("72")) {
                bikeAssuredViewHolder.adsCountView.setText(countFormat.format(item.getCount()) + " Bikes ");
            } else {
                bikeAssuredViewHolder.adsCountView.setText(countFormat.format(item.getCount()) + " Vehicles ");
            }

            bikeAssuredViewHolder.container.setOnClickListener(new BikeAssuredClickListener(this, item));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 inflates a brand card; any other type, which getItemViewType only produces as 1,
        // inflates the show-more tile.
        if (viewType == 2) {
            View v = View.inflate(parent.getContext(), R.layout.cnb_bike_brand_model_carousel_holder, null);
            BikeAssuredViewHolder assuredViewHolder = new BikeAssuredViewHolder(v);
            assuredViewHolder.brandNameView = (TextView) v.findViewById(R.id.bike_brand_name);
            assuredViewHolder.modelNameView = (TextView) v.findViewById(R.id.bike_model_name);
            assuredViewHolder.adsCountView = (TextView) v.findViewById(R.id.bike_ads_no);
            assuredViewHolder.brandImageView = (LannovelImageView) v.findViewById(R.id.bike_brand_image);
            assuredViewHolder.container = v.findViewById(R.id.bikes_dp_ad_list);
            return assuredViewHolder;
        } else {
            View v = View.inflate(parent.getContext(), R.layout.cnb_carousel_show_more_item, null);
            MoreItemViewHolder moreItemViewHolder = new MoreItemViewHolder(v);
            moreItemViewHolder.container = v.findViewById(R.id.newWorksDPContainerLv);
            moreItemViewHolder.showMoreView = (TextView) v.findViewById(R.id.showMore);
            return moreItemViewHolder;
        }
    }

    /**
     * Cache for the tile's clickable container and its label, both assigned by onCreateViewHolder.
     */
    public static class MoreItemViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView showMoreView;

        public MoreItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
