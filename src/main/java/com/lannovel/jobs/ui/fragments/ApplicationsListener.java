package com.lannovel.jobs.ui.fragments;

import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.applications.ApplicationResponse;

/**
 * Answer of a page (ten) of an ad's applications: they are added to the list, with the SMS and
 * e-mail limits that come with them. A short page is the last one (no more pages load).
 */
public class ApplicationsListener implements Callback<ApplicationResponse> {

    public final ApplicantsFragment fragment;

    public ApplicationsListener(ApplicantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<ApplicationResponse> response) {
        fragment.loading = false;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.loadingView.setVisibility(View.GONE);
        ApplicationResponse page = response.body;
        int count = page != null && page.userIndexListResponse != null ? page.userIndexListResponse.size() : 0;
        if (count > 0) {
            fragment.applications.addAll(page.userIndexListResponse);
        }
        if (page != null && page.metadata != null) {
            ApplicantsFragment.applicationLimits = page.metadata.gold != null ? page.metadata.gold : page.metadata.free;
        }
        fragment.listOffset = count < 10 ? -1 : fragment.listOffset + count;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(NetworkException exception) {
        fragment.loading = false;
        if (fragment.isAdded()) {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
