package com.lannovel.old;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pulling a BaseActivity's list down reloads the screen. */
public class ItemScrollListener implements SwipeRefreshLayout.OnRefreshListener {

    private final BaseActivity activity;

    public ItemScrollListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.swipeRefreshLayout != null) {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
        if (!activity.isFinishing()) {
            activity.recreate();
        }
    }
}
