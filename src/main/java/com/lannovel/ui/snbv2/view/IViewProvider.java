/*
 * Defines what a search-and-browse view provider must offer: the views to attach, an adapter to
 * install, reactions to data changes keyed by an integer error code, shimmer and empty-state
 * control, and the visible positions and view type it reports.
 */
package com.lannovel.ui.snbv2.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.monetize.externalads.MixableAdapter;

public interface IViewProvider {

    View[] getViews();

    void setAdapter(MixableAdapter adapter);

    void cleanup();

    void notifyDataChanged(int error);

    void hideEmptyView();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    void hideShimmer();

    void showShimmer();

    void showEmptyState(int error);

    int getChildCount();

    ViewManager.ViewType getViewType();

    RecyclerView.Adapter getAdapter();

    View getView();

    void toggleViewState();

}
