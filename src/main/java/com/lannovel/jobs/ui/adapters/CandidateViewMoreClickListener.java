package com.lannovel.jobs.ui.adapters;

import android.view.View;

import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;

/**
 * A candidate's "View More" / "View Less" in the recruiter's candidate list: the extra details
 * show or hide.
 */
public class CandidateViewMoreClickListener implements View.OnClickListener {

    public final RecruiterCandidateProfileAdapter adapter;
    public final RecruiterCandidateProfileAdapter.ViewHolder holder;
    public final CandidateProfile profile;

    public CandidateViewMoreClickListener(RecruiterCandidateProfileAdapter adapter, RecruiterCandidateProfileAdapter.ViewHolder holder, CandidateProfile profile) {
        this.adapter = adapter;
        this.holder = holder;
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        if (adapter.expandedCandidates == null) {
            adapter.expandedCandidates = new java.util.ArrayList();
        }
        if (adapter.expandedCandidates.contains(profile)) {
            adapter.expandedCandidates.remove(profile);
            holder.extraDetails.setVisibility(View.GONE);
            holder.viewToggleText.setText("View More");
        } else {
            adapter.expandedCandidates.add(profile);
            holder.extraDetails.setVisibility(View.VISIBLE);
            holder.viewToggleText.setText("View Less");
        }
    }
}
