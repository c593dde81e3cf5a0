package com.lannovel.jobs.ui.adapters;

import android.view.View;

import com.lannovel.jobs.rest.models.searchads.Doc;

/**
 * The action of a premium posted job: its applicants open, to contact them.
 */
public class PrimaryActionClickListener implements View.OnClickListener {

    public final PostedJobsAdapter adapter;
    public final Doc doc;

    public PrimaryActionClickListener(PostedJobsAdapter adapter, Doc doc) {
        this.adapter = adapter;
        this.doc = doc;
    }

    @Override
    public void onClick(View v) {
        ApplicantsIconClickListener.openApplicants(adapter, doc);
    }
}
