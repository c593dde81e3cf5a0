package com.lannovel.homepage.helper.v2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * A tap on a job card of the jobs spotlight carousel opens the job at the card's current position.
 */
public class JobCardClickListener implements View.OnClickListener {
    public final JobSpotlightCarouselAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public JobCardClickListener(JobSpotlightCarouselAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= adapter.items.size()) {
            return;
        }
        Intent intent = new Intent(v.getContext(), VAPActivity.class);
        intent.putExtra("adId", ((SNBAdModel) adapter.items.get(position)).getId());
        intent.putExtra("from", adapter.source);
        v.getContext().startActivity(intent);
    }
}
