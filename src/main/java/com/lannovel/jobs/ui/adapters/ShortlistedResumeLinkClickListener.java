package com.lannovel.jobs.ui.adapters;

import android.view.View;

import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;

/**
 * A shortlisted candidate's resume download: the resume's link opens.
 */
public class ShortlistedResumeLinkClickListener implements View.OnClickListener {

    public final ManageShortlistedAdapter adapter;
    public final CandidateProfile profile;

    public ShortlistedResumeLinkClickListener(ManageShortlistedAdapter adapter, CandidateProfile profile) {
        this.adapter = adapter;
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        ResumeClickListener.openLink(adapter.activity, profile.resumeLink);
    }
}
