package com.lannovel.jobs.ui.adapters;

import android.view.View;

import com.lannovel.jobs.rest.models.searchads.Doc;

/**
 * A posted job's applicant count: the ad's applicants open.
 */
public class ApplicationCountClickListener implements View.OnClickListener {

    public final PostedJobsAdapter adapter;
    public final Doc doc;

    public ApplicationCountClickListener(PostedJobsAdapter adapter, Doc doc) {
        this.adapter = adapter;
        this.doc = doc;
    }

    @Override
    public void onClick(View v) {
        ApplicantsIconClickListener.openApplicants(adapter, doc);
    }
}
