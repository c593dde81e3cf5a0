/*
 * Shows a list of safety tips, one row per SafetyTipsConfig, with its title and a logo loaded
 * through Glide. The caller sets the public tips list, and a null list shows zero rows. Row views
 * are looked up once per holder and then filled on each bind.
 */
package com.lannovel.cars.adapter;

import views.ViewInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannovel.R;
import com.lannovel.ui.snbv3.model.ccm.SafetyTipsConfig;

import java.util.List;

public class BuyerSafetyTipsAdapter extends RecyclerView.Adapter<BuyerSafetyTipsAdapter.ViewHolder> {
    /**
     * Raw list whose items are cast to SafetyTipsConfig when bound.
     */
    public List tips;

    public static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
    {
        public ImageView logo;
        public TextView titleView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        List list = this.tips;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        SafetyTipsConfig safetyTipsConfig = (SafetyTipsConfig) this.tips.get(i);
        viewHolder.titleView.setText(safetyTipsConfig.getTitle());
        // The small car placeholder is shown while the logo loads and stays if the load fails.
        Glide.with(viewHolder.logo.getContext()).load(safetyTipsConfig.getLogo()).apply(new RequestOptions().placeholder(R.drawable.car_placeholder_small).error(R.drawable.car_placeholder_small)).into(viewHolder.logo);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, R.layout.buyer_safety_tips_child_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.logo = (ImageView) view.findViewById(R.id.tip_logo);
        viewHolder.titleView = (TextView) view.findViewById(R.id.tip_title);
        return viewHolder;
    }
}
