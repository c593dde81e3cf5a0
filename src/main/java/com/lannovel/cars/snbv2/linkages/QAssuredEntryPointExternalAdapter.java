package com.lannovel.cars.snbv2.linkages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.cars.Utils;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * The experience center card mixed into the car and bike listings: shown in the store cities of
 * the category, a tap calls Lannovel to book a visit.
 */
public class QAssuredEntryPointExternalAdapter extends MixableAdapter {

    public SearchAndBrowseActivity activity;
    public LayoutInflater inflater;
    public String categoryId;
    /** The user's city (CarsSnBHelper sets it), which the config lookups take. */
    public long userId;

    public static class EntryPointHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView titleText;
        public TextView subtitleText;
        public ImageView iconView;
        public ImageView badgeImage;

        public EntryPointHolder(View v) {
            super(v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.entrypoint_widget_cb, parent, false);
        EntryPointHolder holder = new EntryPointHolder(view);
        holder.container = (RelativeLayout) view.findViewById(R.id.entryPointContainer);
        holder.titleText = (TextView) view.findViewById(R.id.eep_titleText);
        holder.subtitleText = (TextView) view.findViewById(R.id.eep_SubTitleText);
        holder.iconView = (ImageView) view.findViewById(R.id.eep_icon);
        holder.badgeImage = (ImageView) view.findViewById(R.id.eep_badgeImage);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EntryPointHolder holder = (EntryPointHolder) viewHolder;
        if (!CarsCcmConfigHelper.isExperienceCenterEnabled(userId, categoryId)) {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        boolean cars = Utils.isCategory71(categoryId);
        holder.iconView.setImageResource(cars ? R.drawable.ic_checkup_icon : R.drawable.ic_cnb_bikeex);
        holder.titleText.setText(activity.getString(cars ? R.string.add_call_experience_center_views : R.string.add_call_bike_experience_center_views));
        holder.badgeImage.setImageResource(CarsCcmConfigHelper.getExperienceCenterImage(userId, categoryId));
        holder.subtitleText.setText(CarsCcmConfigHelper.getExperienceCenterText(userId, categoryId));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.trackEvent(0L, "zentroCars & Bikes_used", cars ? "ZentroCars_SNB" : "ZentroBikes_SNB",
                        "_pwa_cnb_event_experience_center_locator_widget_clicked");
                Utils.dialLannovelSupport(v.getContext());
            }
        });
    }

    /**
     * Has no items of its own; MixingAdapter places the card.
     */
    @Override
    public int getItemCount() {
        return 0;
    }
}
