package com.lannovel.jobs.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv2.SnBInteraction;

import java.util.List;

/**
 * The job ads of a jobs listing: each row shows the job's title, company, role and place with an
 * Apply button; a tap on the row opens the ad, a tap on Apply applies with the job's role.
 */
public class JobListAdapterV2 extends MixableAdapter<JobListAdapterV2.JobViewHolder> implements SnBInteraction {

    /** Told of the taps of a row: the ad's page, or applying for the job (with its role). */
    public interface OnAdapterItemClickInterface {
        void onApplyClick(int position, String role);

        void onItemClick(int position);
    }

    public final Context context;
    public final List ads;
    public final OnAdapterItemClickInterface listener;

    public JobListAdapterV2(Context context, List ads, OnAdapterItemClickInterface listener) {
        this.context = context;
        this.ads = ads;
        this.listener = listener;
    }

    /** The rows' taps go to the listener; the listing's own settings change nothing here. */
    @Override
    public void setInteractionEnabled(boolean enabled) {
    }

    @Override
    public void setClickListener(SnBAdapter.SnBClickListener clickListener) {
    }

    @Override
    public void setProgressVisible(boolean visible) {
    }

    @Override
    public int getItemCount() {
        return ads == null ? 0 : ads.size();
    }

    @NonNull
    @Override
    public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JobViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jobs_snb_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull JobViewHolder holder, int position) {
        Object item = ads.get(position);
        if (!(item instanceof SNBAdModel)) {
            return;
        }
        SNBAdModel ad = (SNBAdModel) item;
        holder.title.setText(ad.title);
        setOrHide(holder.company, attribute(ad, "Company Name"));
        final String role = attribute(ad, "Select Role");
        setOrHide(holder.role, role);
        String place = !TextUtils.isEmpty(ad.location) ? ad.location : (ad.city != null ? ad.city.name : null);
        setOrHide(holder.location, place);
        boolean applied = ad.isApplied == 1;
        holder.apply.setText(applied ? R.string.jobs_snb_applied : R.string.jobs_snb_apply);
        holder.apply.setEnabled(!applied);
        holder.itemView.setOnClickListener(new RowClick(this, holder, null));
        holder.apply.setOnClickListener(new RowClick(this, holder, role));
    }

    /** The text of an attribute of the ad (e.g. "Select Role"), or null. */
    public static String attribute(SNBAdModel ad, String key) {
        JsonObject attributes = ad.attributes;
        if (attributes == null || !attributes.has(key)) {
            return null;
        }
        JsonElement value = attributes.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    public static void setOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static class JobViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView company;
        public final TextView role;
        public final TextView location;
        public final Button apply;

        public JobViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.jobs_snb_title);
            company = itemView.findViewById(R.id.jobs_snb_company);
            role = itemView.findViewById(R.id.jobs_snb_role);
            location = itemView.findViewById(R.id.jobs_snb_location);
            apply = itemView.findViewById(R.id.jobs_snb_apply);
        }
    }

    /** A tap on a row (role null: open the ad) or on its Apply button (apply with the role). */
    public static class RowClick implements View.OnClickListener {
        public final JobListAdapterV2 adapter;
        public final JobViewHolder holder;
        public final String role;

        public RowClick(JobListAdapterV2 adapter, JobViewHolder holder, String role) {
            this.adapter = adapter;
            this.holder = holder;
            this.role = role;
        }

        @Override
        public void onClick(View v) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || adapter.listener == null) {
                return;
            }
            if (v.getId() == R.id.jobs_snb_apply) {
                adapter.listener.onApplyClick(position, role == null ? "" : role);
            } else {
                adapter.listener.onItemClick(position);
            }
        }
    }
}
