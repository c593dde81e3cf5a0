package com.lannovel.jobs.ui.adapters;

import android.view.View;

import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;

/**
 * A candidate card's "View More" / "View Less": the card shows or hides its second column of
 * details.
 */
public class ViewMoreClickListener implements View.OnClickListener {

    public final SearchCandidateAdapter adapter;
    public final SearchCandidateAdapter.ViewHolder holder;
    public final CandidateProfile profile;

    public ViewMoreClickListener(SearchCandidateAdapter adapter, SearchCandidateAdapter.ViewHolder holder, CandidateProfile profile) {
        this.adapter = adapter;
        this.holder = holder;
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        if (adapter.expandedProfiles.contains(profile)) {
            adapter.expandedProfiles.remove(profile);
            holder.extraColumn2.setVisibility(View.GONE);
            holder.viewMoreText.setText("View More");
        } else {
            adapter.expandedProfiles.add(profile);
            holder.extraColumn2.setVisibility(View.VISIBLE);
            holder.viewMoreText.setText("View Less");
        }
    }
}
