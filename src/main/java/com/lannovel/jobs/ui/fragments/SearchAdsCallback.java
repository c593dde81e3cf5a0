package com.lannovel.jobs.ui.fragments;

import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.searchads.SearchAdsResponse;

/**
 * Answer of the recruiter's posted-ads search: the page is added to the list (an empty list shows
 * the empty view); a failure with nothing listed shows the error view.
 */
public class SearchAdsCallback implements Callback<SearchAdsResponse> {

    public final PostedJobsFragment fragment;

    public SearchAdsCallback(PostedJobsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<SearchAdsResponse> response) {
        fragment.loading = false;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.loadingView.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.GONE);
        SearchAdsResponse body = response.body;
        if (body != null && body.docs != null) {
            fragment.ads.addAll(body.docs);
            fragment.nextFrom = fragment.ads.size() < body.total ? fragment.ads.size() : -1;
        } else {
            fragment.nextFrom = -1;
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(NetworkException exception) {
        fragment.loading = false;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.loadingView.setVisibility(View.GONE);
        if (fragment.ads.isEmpty()) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.retryView.setVisibility(View.VISIBLE);
        }
    }
}
