package com.lannovel.homes.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.homes.models.REResumeAdModel;

/**
 * Shows how much of the saved post-ad draft is filled on the draft card's progress bar, once the
 * card is laid out.
 */
public class AuthCallbackHandler implements Runnable {

    public final RecyclerView.ViewHolder holder;
    public final REResumeAdModel resumeAdModel;

    public AuthCallbackHandler(RecyclerView.ViewHolder holder, REResumeAdModel resumeAdModel) {
        this.holder = holder;
        this.resumeAdModel = resumeAdModel;
    }

    @Override
    public void run() {
        REUpgradsAdsAdapter.ResumeAdViewHolder card = (REUpgradsAdsAdapter.ResumeAdViewHolder) holder;
        card.progressBar.setMax(100);
        card.progressBar.setProgress(resumeAdModel.getFilledPercentage());
    }
}
