package com.lannovel.jobs.ui.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of an ad's applications when the list is scrolled to its end, unless a page
 * is loading or the last one came short.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    public final ApplicantsFragment fragment;

    public ScrollListener(ApplicantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || fragment.loading || fragment.listOffset < 0) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager != null && manager.findLastVisibleItemPosition() >= fragment.applications.size() - 1) {
            fragment.loadApplications();
        }
    }
}
