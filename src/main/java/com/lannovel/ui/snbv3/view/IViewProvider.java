/*
 * Contract for one search-and-browse result view: list, map, or both combined. ViewManager holds
 * one, and the providers here take loading, error, data-change and cleanup calls, with the integer
 * codes passed to notifyDataChanged and showError interpreted by each implementation.
 */
package com.lannovel.ui.snbv3.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.snbv3.monetize.MixableAdapter;

public interface IViewProvider
{
    View[] getViews();
    void hideEmptyState();
    void showError(int errorCode);
    int getFirstVisiblePosition();
    int getChildCount();
    ViewManager.ViewType getViewType();
    RecyclerView.Adapter getAdapter();
    View getView();
    void showLoading();
    void notifyDataChanged(int errorCode);
    int getLastVisiblePosition();
    void hideLoading();
    void toggleView();
    void setAdapter(MixableAdapter adapter);
    void cleanup();
}
