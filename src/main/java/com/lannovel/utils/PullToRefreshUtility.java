/*
 * Wraps an existing view in a SwipeRefreshLayout that takes the view's slot in its parent, and
 * stops the refresh spinner on request.
 */
package com.lannovel.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listeners.CameraIdleListener;

public class PullToRefreshUtility {
    public SwipeRefreshLayout refreshLayout;

    public interface RefreshListener {
        abstract void onRefresh();
    }

    public final void stopRefreshing() {
        // Does nothing before wrapWithRefresh has run or when no refresh is in progress.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public final void wrapWithRefresh(ViewGroup parent, View view, Context context, RefreshListener refreshListener) {
        if (view == null) return;

        // For example, a view at index 2 is removed, the refresh layout is added at index 2, and
        // the view goes inside it. If view is not a child of parent, indexOfChild gives -1, so
        // addView appends at the end. The next check then detaches view from its real parent so it
        // can be added.
        refreshLayout = new SwipeRefreshLayout(context, null);
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(refreshLayout, index);

        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);

        refreshLayout.addView(view);
        refreshLayout.setOnRefreshListener(new CameraIdleListener(this, refreshListener, context));
    }
}
