package com.lannovel.jobs.ui.adapters;

import android.view.View;

import com.lannovel.jobs.rest.models.searchads.Doc;

/**
 * A posted job's applicants icon: the ad's applicants open.
 */
public class ApplicantsIconClickListener implements View.OnClickListener {

    public final PostedJobsAdapter adapter;
    public final Doc doc;

    public ApplicantsIconClickListener(PostedJobsAdapter adapter, Doc doc) {
        this.adapter = adapter;
        this.doc = doc;
    }

    @Override
    public void onClick(View v) {
        openApplicants(adapter, doc);
    }

    static void openApplicants(PostedJobsAdapter adapter, Doc doc) {
        Integer count = doc.getApplicationCount();
        adapter.fragment.openApplicants(doc.getId(), doc.getTitle(), doc.getCityId(), count == null ? 0 : count,
                PostedJobsAdapter.extractText(doc.getAdStyle()));
    }
}
