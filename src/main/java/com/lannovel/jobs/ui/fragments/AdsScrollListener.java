package com.lannovel.jobs.ui.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the recruiter's next page of posted ads when the list is scrolled to its end, unless a
 * page is loading or none is left.
 */
public class AdsScrollListener extends RecyclerView.OnScrollListener {

    public final PostedJobsFragment fragment;

    public AdsScrollListener(PostedJobsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || fragment.loading || fragment.nextFrom <= 0) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager != null && manager.findLastVisibleItemPosition() >= fragment.ads.size() - 1) {
            fragment.loadAds(fragment.nextFrom);
        }
    }
}
