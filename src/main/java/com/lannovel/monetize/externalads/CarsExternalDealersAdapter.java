/*
 * Renders a find-dealers row. The dealers block is shown or hidden from the helper's enabled flag.
 * The row gets a click listener built with the helper's current city name and id. It reports ad
 * view type 1 and an item count of 0.
 */
package com.lannovel.monetize.externalads;

import adlisteners.DealerClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.cars.newcars.dealer.InContentDealersHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * Adapter responsible to show the in-content car dealers
 */
public class CarsExternalDealersAdapter extends MixableAdapter {

    public SearchAndBrowseActivity activity;
    public LayoutInflater inflater;

    public InContentDealersHelper dealersHelper;

    public static class DealersHolder extends RecyclerView.ViewHolder {

        public RelativeLayout dealersContainer;
        public View rootView;

        public DealersHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getAdViewType() {

        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowView = inflater.inflate(R.layout.row_find_dealers_in_content, parent, false);
        DealersHolder holder = new DealersHolder(rowView);
        holder.dealersContainer = rowView.findViewById(R.id.dealers_block);
        holder.rootView = rowView;

        return holder;
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {

        // The instanceof guard leaves any other holder type untouched instead of failing on a
        // cast.
        if (holder1 instanceof DealersHolder) {

            DealersHolder holder = (DealersHolder) holder1;

            // Only the inner container is toggled; the root row stays in place and still gets the
            // click listener below.
            if (dealersHelper.enabled) {

                holder.dealersContainer.setVisibility(View.VISIBLE);

            } else {

                holder.dealersContainer.setVisibility(View.GONE);
            }

            // The city values are read on each bind, so the listener holds the values from bind
            // time. A later change in the helper takes effect only after a rebind.
            long cityId = dealersHelper.cityId;
            String cityName = dealersHelper.cityName;

            holder.rootView.setOnClickListener(new DealerClickListener(this, cityName, cityId));
        }
    }

    @Override
    public final int getItemCount() {

        return 0;
    }
}
