package com.lannovel.jobs.ui.fragments;

import android.view.View;

/**
 * Buttons of the jobs fragments, by kind:
 * 0 - CreateProfileFragment's discard confirmation: the profile is left unsaved and the screen
 *     closes;
 * 1 - EmailFragment's send: whoever asked for the e-mail (the target fragment, else the activity,
 *     as an EmailFragment.IEmail) is told, and the dialog closes;
 * 2 - PostedJobsFragment's retry: the posted ads load again from the start.
 */
public class ActionClickListener implements View.OnClickListener {

    public final Object host;
    public final int kind;

    public ActionClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                CreateProfileFragment fragment = (CreateProfileFragment) host;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                break;
            }
            case 1: {
                EmailFragment fragment = (EmailFragment) host;
                Object listener = fragment.getTargetFragment() != null ? fragment.getTargetFragment() : fragment.getActivity();
                if (listener instanceof EmailFragment.IEmail) {
                    ((EmailFragment.IEmail) listener).onConfirm();
                }
                fragment.dismiss();
                break;
            }
            case 2: {
                PostedJobsFragment fragment = (PostedJobsFragment) host;
                v.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.GONE);
                fragment.refresh();
                break;
            }
            default:
                break;
        }
    }
}
