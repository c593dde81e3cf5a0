package com.lannovel.jobs.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.lannovel.jobs.ui.activities.VipDashBoardActivity;
import com.lannovel.old.utils.GATracker;

/**
 * The apply button of the jobs home page: opens the VIP screen with the applies left
 * (applicationCount) and the end date of the user's pack. With applies left it shows the
 * dashboard, with none the packs to buy.
 */
public class ApplyClickListener implements View.OnClickListener {

    public final JobsHomePageFragment fragment;
    public final int applicationCount;
    public final long limitEndDate;

    public ApplyClickListener(JobsHomePageFragment fragment, int applicationCount, long limitEndDate) {
        this.fragment = fragment;
        this.applicationCount = applicationCount;
        this.limitEndDate = limitEndDate;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) {
            return;
        }
        GATracker.trackEvent("lannovel", "_VIP_start", "_jobs_hp");
        Intent intent = new Intent(fragment.getActivity(), VipDashBoardActivity.class);
        intent.putExtra("vipCredits", applicationCount);
        intent.putExtra("vipCreditsEnddate", limitEndDate);
        fragment.startActivity(intent);
    }
}
