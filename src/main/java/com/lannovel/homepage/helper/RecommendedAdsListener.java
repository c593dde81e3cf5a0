package com.lannovel.homepage.helper;

import android.content.Intent;
import android.view.View;

import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.RecentAdsActivity;

/**
 * "More" of the recommended ads carousel: the full list of ads recommended to the user.
 */
public class RecommendedAdsListener implements View.OnClickListener {
    public final RecommendedAdsHelper helper;

    public RecommendedAdsListener(RecommendedAdsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovel", "lannovel_hp", "_recommended_more");
        Intent intent = new Intent(v.getContext(), RecentAdsActivity.class);
        intent.putExtra("from", "recommended_ads");
        v.getContext().startActivity(intent);
    }
}
