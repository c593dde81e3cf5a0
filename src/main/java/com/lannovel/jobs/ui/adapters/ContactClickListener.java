package com.lannovel.jobs.ui.adapters;

import android.view.View;

/**
 * A candidate card's "contact": the candidate's contact details (name, mobile, e-mail), which
 * use the recruiter's pack.
 */
public class ContactClickListener implements View.OnClickListener {

    public final SearchCandidateAdapter adapter;
    public final int position;
    public final String[] details;

    public ContactClickListener(SearchCandidateAdapter adapter, int position, String[] details) {
        this.adapter = adapter;
        this.position = position;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        adapter.helper.contactCandidate("contact_info", details);
    }
}
