package com.lannovel.jobs.ui.adapters;

import android.view.View;

import com.lannovel.jobs.rest.models.searchads.Doc;

/**
 * "Contact candidates" of a basic posted job: the contact dialog of the ad's contact person.
 */
public class SecondaryActionClickListener implements View.OnClickListener {

    public final PostedJobsAdapter adapter;
    public final Doc doc;

    public SecondaryActionClickListener(PostedJobsAdapter adapter, Doc doc) {
        this.adapter = adapter;
        this.doc = doc;
    }

    @Override
    public void onClick(View v) {
        String contactPerson = doc.getContactPerson() != null ? doc.getContactPerson() : "";
        adapter.fragment.showContactDialog(contactPerson, PostedJobsAdapter.extractText(doc.getAdStyle()),
                String.valueOf(doc.getId()), doc.getUserId());
    }
}
