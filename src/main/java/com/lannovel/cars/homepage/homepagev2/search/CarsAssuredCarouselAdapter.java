/*
 * Turns a list of TrendingAttribute entries into car model cards, each showing an icon, names and
 * an ad count, followed by an optional show-more tile. The item count, view type and holder
 * creation agree on two types: 1 for the slot just past the entries when showMore is set, and 2
 * for every entry. The static vehicleType picks the noun in the count label and is shared by all
 * instances of this class. Taps on a card go to a CarsAssuredClickListener holding the entry, and
 * taps on the tile go to a CarsMoreClickListener, both of which receive this adapter.
 */
package com.lannovel.cars.homepage.homepagev2.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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

import carsearch.CarsAssuredClickListener;
import carsearch.CarsAssuredViewHolder;
import carsearch.CarsMoreClickListener;

public class CarsAssuredCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList items;
    public LannovelGAPropertiesModel gaProperties;
    public FragmentActivity activity;
    public boolean showMore;
    public String sourcePage;
    /**
     * Static, so one assignment affects every instance of this class. "71" labels counts as Cars,
     * "72" as Bikes, and "139" suppresses the brand-only fallback name.
     */
    public static String vehicleType = "71";
    public static final DecimalFormat countFormat = new DecimalFormat("##,##,###");

    @Override
    public final int getItemCount() {
        // Example: 8 entries plus showMore give 9 slots, with index 8 as the tile. A null list
        // yields 0 even if showMore is true.
        return items == null ? 0 : items.size() + (showMore ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // Assumes items is non-null, which holds whenever getItemCount has reported slots.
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
            // Binding the tile applies the shared typeface and sends an analytics event. This
            // happens on each bind, so the event recurs whenever the tile is rebound.
            moreItemViewHolder.showMoreView.setTypeface(UserUtils.getTypeface(LannovelApplication.context));
            String label = "lannovelCars & Bikes_used";
            String event = "_cnb_event_popularassured_scrolled";
            GATracker.trackEvent(0, label, sourcePage, event);
            moreItemViewHolder.container.setOnClickListener(new CarsMoreClickListener(this));

        } else {
            CarsAssuredViewHolder carsAssuredViewHolder = (CarsAssuredViewHolder) holder;
            // A non-TrendingAttribute element fails this cast at bind time.
            final TrendingAttribute item = (TrendingAttribute) items.get(position);
            // The error drawable is set only when a URL is present. A missing URL falls back to
            // loading null with the default drawable.
            if (item.getIconImageUrl() != null) {
                carsAssuredViewHolder.brandImageView.defaultResId = R.drawable.car_android;
                carsAssuredViewHolder.brandImageView.errorResId = R.drawable.car_android;
                carsAssuredViewHolder.brandImageView.loadImage(item.getIconImageUrl());
            } else {
                carsAssuredViewHolder.brandImageView.defaultResId = R.drawable.car_android;
                carsAssuredViewHolder.brandImageView.loadImage(null);
            }
            if (item.getAttributeNames() != null) {
                if (item.getAttributeNames().getAttributeModel() != null && item.getAttributeNames().getAttributeBrandName() != null) {
                    carsAssuredViewHolder.modelNameView.setText(item.getAttributeNames().getAttributeModel());
                    // Example: brand "A" and model "B" put "B" in the model view and "A B" in the
                    // brand view.
                    String fullModelName = item.getAttributeNames().getAttributeBrandName() + " " + item.getAttributeNames().getAttributeModel();
                    carsAssuredViewHolder.brandNameView.setText(fullModelName);
                } else {
                    // With a name missing, the brand name is shown as the model line, except for
                    // type "139", where neither view is set.
                    if (!vehicleType.equals("139")) {
                        carsAssuredViewHolder.modelNameView.setText(item.getAttributeNames().getAttributeBrandName());
                    }
                }
            }


            // Example: a count of 12000 with type "71" reads "12,000 Cars ".
            if (vehicleType.equals("71")) {
                carsAssuredViewHolder.adsCountView.setText(countFormat.format(item.getCount()) + " Cars ");
            } else if (vehicleType.equals("72")) {
                carsAssuredViewHolder.adsCountView.setText(countFormat.format(item.getCount()) + " Bikes ");
            } else {
                carsAssuredViewHolder.adsCountView.setText(countFormat.format(item.getCount()) + " Vehicles ");
            }


            carsAssuredViewHolder.container.setOnClickListener(new CarsAssuredClickListener(this, item));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The car holder reuses the bike_* view ids inside its own layout. Any non-2 type gets the
        // car-specific show-more layout.
        if (viewType == 2) {
            View v = View.inflate(parent.getContext(), R.layout.cnb_cars_model_carousel_holder, null);
            CarsAssuredViewHolder assuredViewHolder = new CarsAssuredViewHolder(v);
            assuredViewHolder.brandNameView = (TextView) v.findViewById(R.id.bike_brand_name);
            assuredViewHolder.modelNameView = (TextView) v.findViewById(R.id.bike_model_name);
            assuredViewHolder.adsCountView = (TextView) v.findViewById(R.id.bike_ads_no);
            assuredViewHolder.brandImageView = (LannovelImageView) v.findViewById(R.id.bike_brand_image);
            assuredViewHolder.container = v.findViewById(R.id.bikes_dp_ad_list);
            return assuredViewHolder;
        } else {
            View v = View.inflate(parent.getContext(), R.layout.cnb_carousel_car_show_more_item, null);
            MoreItemViewHolder moreItemViewHolder = new MoreItemViewHolder(v);
            moreItemViewHolder.container = v.findViewById(R.id.newWorksDPContainerLv);
            moreItemViewHolder.showMoreView = (TextView) v.findViewById(R.id.showMore);
            return moreItemViewHolder;
        }
    }

    /**
     * Cache for the tile's container and label, assigned in onCreateViewHolder.
     */
    public static class MoreItemViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView showMoreView;

        public MoreItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
