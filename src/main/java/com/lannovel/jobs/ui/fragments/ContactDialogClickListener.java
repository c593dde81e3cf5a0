package com.lannovel.jobs.ui.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.lannovel.old.utils.GATracker;

/**
 * The call button of a posted job's contact dialog: the dialog closes and the phone's dialer
 * opens, for the recruiter to call.
 */
public class ContactDialogClickListener implements View.OnClickListener {

    public final PostedJobsFragment fragment;
    public final Dialog dialog;
    public final String userId;
    public final String adId;
    public final String contactPerson;
    public final String adStyle;

    public ContactDialogClickListener(PostedJobsFragment fragment, Dialog dialog, String userId, String adId,
                                      String contactPerson, String adStyle) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.userId = userId;
        this.adId = adId;
        this.contactPerson = contactPerson;
        this.adStyle = adStyle;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        GATracker.trackEvent("lannovelJobs", "lannovelJobs_postedjobs", "_call_click");
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_DIAL));
        } catch (ActivityNotFoundException e) {
            // no dialer on the device
        }
    }
}
