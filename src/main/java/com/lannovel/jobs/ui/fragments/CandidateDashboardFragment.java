package com.lannovel.jobs.ui.fragments;

import com.google.gson.JsonObject;

/**
 * What the candidate dashboard list (CandidateDashboardAdapter) tells its screen: a tapped
 * application trace (title, adId and the applied, viewed and contacted dates).
 */
public interface CandidateDashboardFragment {

    void onJobTraceClicked(JsonObject trace);
}
