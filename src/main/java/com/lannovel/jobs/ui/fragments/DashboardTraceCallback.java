package com.lannovel.jobs.ui.fragments;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * Taps in the VIP dashboard's list of applications: a trace that names its ad opens that job's
 * ad page.
 */
public class DashboardTraceCallback implements CandidateDashboardFragment {

    public final VipDashBoardFragmentV2 fragment;

    public DashboardTraceCallback(VipDashBoardFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJobTraceClicked(JsonObject trace) {
        if (!fragment.isAdded() || !trace.has("adId") || trace.get("adId").isJsonNull()) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), VAPActivity.class);
        intent.putExtra("adId", trace.get("adId").getAsString());
        intent.putExtra("from", "jobs_dashboard");
        fragment.startActivity(intent);
    }
}
