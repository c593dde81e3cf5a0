/*
 * Replaces the ad card with a job card for view type 2 and binds title, location, company,
 * subcategory and a salary range. Other types fall back to the base adapter, so placeholders and
 * the more card are unchanged. Each of the three detail views is made visible first and set
 * INVISIBLE when its data is missing. This keeps card heights stable and resets recycled holders.
 * Clicks go to a JobCardClickListener built from this adapter and the holder.
 */
package com.lannovel.homepage.helper.v2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lannovel.LannovelApplication;
import com.lannovel.old.models.SNBAdModel;

/**
 * Adapter for the spotlight carousel of jobs, showing company, job type and salary details.
 */
public class JobSpotlightCarouselAdapter extends HomeCarouselAdapter
{
    public JobSpotlightCarouselAdapter(String source) {
        super(source);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Only the ad card layout differs; every other type comes from the base adapter.
        if (viewType == 2)
        {
            View view = View.inflate(parent.getContext(), 2131493628, null);
            JobSpotlightViewHolder viewHolder = new JobSpotlightViewHolder(view);
            viewHolder.cardView = view.findViewById(2131299595);
            viewHolder.titleView = view.findViewById(2131301539);
            viewHolder.companyView = view.findViewById(2131297503);
            viewHolder.subcategoryView = view.findViewById(2131300744);
            viewHolder.salaryView = view.findViewById(2131299864);
            viewHolder.locationView = view.findViewById(2131301836);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, int position)
    {
        JobSpotlightViewHolder viewHolder = (JobSpotlightViewHolder) holder;
        // Uses the holder's current adapter position instead of the passed one. Binding is skipped
        // when the holder is no longer tied to an item.
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION)
        {
            return;
        }
        SNBAdModel adModel = (SNBAdModel) items.get(viewHolder.getAdapterPosition());

        if (!TextUtils.isEmpty(adModel.location)) {
            viewHolder.locationView.setText(adModel.location);
        } else {
            viewHolder.locationView.setText(adModel.city != null ? adModel.city.name : null);
        }
        viewHolder.titleView.setText(adModel.title);
        // Visibility is restored before the checks below, because a recycled holder may have had
        // these views hidden.
        viewHolder.companyView.setVisibility(View.VISIBLE);
        viewHolder.subcategoryView.setVisibility(View.VISIBLE);
        viewHolder.salaryView.setVisibility(View.VISIBLE);
        if (adModel.attributes != null && adModel.attributes.get("Hiring Company Name") != null)
        {
            JsonElement companyName = adModel.attributes.get("Hiring Company Name");
            // The company may arrive as a JSON array, in which case its first element is used, or
            // as a plain value. An empty or missing name hides the view.
            if (companyName instanceof JsonArray) {

                JsonArray array = companyName.getAsJsonArray();
                if (array.size() > 0 && !TextUtils.isEmpty(array.get(0).getAsString())) {
                    viewHolder.companyView.setText(array.get(0).getAsString());
                } else {
                    viewHolder.companyView.setVisibility(View.INVISIBLE);
                }

            } else {
                if(!TextUtils.isEmpty(companyName.getAsString())) {
                    viewHolder.companyView.setText(companyName.getAsString());
                } else {
                    viewHolder.companyView.setVisibility(View.INVISIBLE);
                }
            }
        }
        else
        {
            viewHolder.companyView.setVisibility(View.INVISIBLE);
        }
        if(adModel.subcategory != null && !TextUtils.isEmpty(adModel.subcategory.getName())) {
            viewHolder.subcategoryView.setText(adModel.subcategory.getName());
        } else {
            viewHolder.subcategoryView.setVisibility(View.INVISIBLE);
        }

        // Salary is only shown when both min and max are present and non-empty. Each is parsed
        // with Double.valueOf, and non-numeric text hides the view.
        if (adModel.attributes != null && adModel.attributes.get("Min Salary") != null &&
                !TextUtils.isEmpty(adModel.attributes.get("Min Salary")
                        .getAsString()) && adModel.attributes.get("Max Salary") != null && !TextUtils.isEmpty(adModel.attributes.get
                ("Max Salary").getAsString())) {
            // For example, Min "15000" and Max "25000" are each grouped to "15,000" and "25,000".
            // They are placed into the price format string and joined with " - ".
            try {
                String minSalary = String.format(LannovelApplication.context.getString(2131757522),
                        priceFormat.format(Double.valueOf(adModel.attributes.get("Min Salary").getAsString())));
                String maxSalary = String.format(LannovelApplication.context.getString(2131757522),
                        priceFormat.format(Double.valueOf(adModel.attributes.get("Max Salary").getAsString())));
                viewHolder.salaryView.setText(minSalary + " - " + maxSalary);
            } catch (NumberFormatException e) {
                viewHolder.salaryView.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.salaryView.setVisibility(View.INVISIBLE);
        }


        // The listener receives the holder rather than the model and position.
        JobCardClickListener jobCardClickListener = new JobCardClickListener(this, viewHolder);

        viewHolder.cardView.setOnClickListener(jobCardClickListener);
    }

    /**
     * Fields are assigned in onCreateViewHolder, not in the constructor.
     */
    public static class JobSpotlightViewHolder extends RecyclerView.ViewHolder {

        public View cardView;
        public TextView titleView;
        public TextView companyView;
        public TextView subcategoryView;
        public TextView salaryView;
        public TextView locationView;

        public JobSpotlightViewHolder(View itemView) {
            super(itemView);
        }
    }
}
