package com.lannovel.jobs.ui.adapters;

import android.view.View;

import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;

/**
 * A shortlisted candidate's "View More" / "View Less": the extra details show or hide.
 */
public class ShortlistedViewMoreClickListener implements View.OnClickListener {

    public final ManageShortlistedAdapter adapter;
    public final ManageShortlistedAdapter.ViewHolder holder;
    public final CandidateProfile profile;

    public ShortlistedViewMoreClickListener(ManageShortlistedAdapter adapter, ManageShortlistedAdapter.ViewHolder holder, CandidateProfile profile) {
        this.adapter = adapter;
        this.holder = holder;
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        if (adapter.expandedProfiles == null) {
            adapter.expandedProfiles = new java.util.ArrayList();
        }
        if (adapter.expandedProfiles.contains(profile)) {
            adapter.expandedProfiles.remove(profile);
            holder.extraDetails.setVisibility(View.GONE);
            holder.viewToggleText.setText("View More");
        } else {
            adapter.expandedProfiles.add(profile);
            holder.extraDetails.setVisibility(View.VISIBLE);
            holder.viewToggleText.setText("View Less");
        }
    }
}
