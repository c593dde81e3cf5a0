package com.lannovel.jobs.ui.fragments;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * Answer of the recruiter contact form: the recruiter is told that the team will call, and the
 * form closes; a failure says so and keeps the form.
 */
public class LeadGenCallback implements Callback<String> {

    public final RecruiterContactDetailsFragment fragment;

    public LeadGenCallback(RecruiterContactDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (fragment.getActivity() == null) {
            return;
        }
        Toast.makeText(fragment.getActivity(), R.string.jobs_recruiter_contact_sent, Toast.LENGTH_LONG).show();
        fragment.getActivity().finish();
    }

    @Override
    public void onError(NetworkException exception) {
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.error_common, Toast.LENGTH_LONG).show();
        }
    }
}
