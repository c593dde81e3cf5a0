package com.lannovel.escrow.vap2;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lannovel.jobs.vapv2.section.JobsContactSection;

/**
 * Click listener of the app's screens, one case per kind, each for the object that sets it.
 * kind 3: a toolbar's navigation button goes back from its activity.
 * kind 4: the apply button of a job ad's page starts the apply.
 * kind 7: the close button of a payment web page ends it.
 * kind 12: "select a course" on a study-abroad institute page opens the institute's course picker.
 * kind 16, 19, 27: a fragment's back button goes back from its activity.
 * kind 21: the details link of a new-car model's on-road price section opens the price as its heading does.
 * kind 29: the back button of a bottom sheet closes it.
 */
public class BackNavigationListener implements View.OnClickListener {
    private final Object host;
    private final int kind;

    public BackNavigationListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((Activity) host).onBackPressed();
                break;
            case 4:
                ((JobsContactSection) host).applyForJob();
                break;
            case 7:
                ((Activity) host).finish();
                break;
            case 12:
                ((com.lannovel.education.studyAbroad.InstitutePage.Sections.SelectACourseSectionSA) host).openCoursePicker();
                break;
            case 16:
            case 19:
            case 27: {
                Activity activity = ((Fragment) host).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 21: {
                // the details link of a new-car model's on-road price section acts as its heading
                View section = ((Fragment) host).getView();
                View heading = section == null ? null : section.findViewById(com.lannovel.R.id.onRoadPriceHeading);
                if (heading != null) {
                    heading.performClick();
                }
                break;
            }
            case 29:
                ((DialogFragment) host).dismiss();
                break;
        }
    }
}
