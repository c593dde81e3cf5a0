package com.lannovel.ui.snbv2.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolling of the listing: when the last five ads come into view the next page is fetched (the
 * fetcher refuses while a page is loading or all are loaded).
 */
public class ListScrollListener extends RecyclerView.OnScrollListener {

    public final ListViewProvider provider;

    public ListScrollListener(ListViewProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || recyclerView.getAdapter() == null) {
            return;
        }
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (last >= recyclerView.getAdapter().getItemCount() - 5 && provider.activity.getAdListFetcher() != null) {
            provider.activity.getAdListFetcher().canFetch(null);
        }
    }
}
