package com.lannovel.jobs.ui.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;

/**
 * A candidate card's resume: its link opens (a link without a scheme as http).
 */
public class ResumeClickListener implements View.OnClickListener {

    public final SearchCandidateAdapter adapter;
    public final CandidateProfile profile;

    public ResumeClickListener(SearchCandidateAdapter adapter, CandidateProfile profile) {
        this.adapter = adapter;
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        openLink(adapter.activity, profile.resumeLink);
    }

    static void openLink(android.content.Context context, String link) {
        String url = link.startsWith("http://") || link.startsWith("https://") ? link : "http://" + link;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no browser on the device
        }
    }
}
