package com.lannovel.jobs.ui.adapters;

import android.widget.CompoundButton;

import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;

/**
 * A candidate card's check box, while candidates are picked: the profile is picked or not.
 */
public class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final SearchCandidateAdapter adapter;
    public final CandidateProfile profile;

    public SelectionChangeListener(SearchCandidateAdapter adapter, CandidateProfile profile) {
        this.adapter = adapter;
        this.profile = profile;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        profile.isChecked = isChecked;
    }
}
