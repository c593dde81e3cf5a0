package com.lannovel.jobs.ui.adapters;

import android.view.View;

/**
 * A candidate card's message action: an SMS to the candidate from the recruiter's pack.
 */
public class ActionClickListener implements View.OnClickListener {

    public final SearchCandidateAdapter adapter;
    public final int position;
    public final String[] details;

    public ActionClickListener(SearchCandidateAdapter adapter, int position, String[] details) {
        this.adapter = adapter;
        this.position = position;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        adapter.helper.contactCandidate("sms", details);
    }
}
