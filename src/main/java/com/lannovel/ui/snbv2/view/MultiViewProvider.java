/*
 * Combines a list provider and a map provider behind one interface, with viewState choosing which
 * one is current. Adapter, position and child-count calls go to the list only, while shimmer,
 * empty-state and most data changes go to both. The public fields have no constructor to fill
 * them, so viewState, both providers, activity and a views array with room for two entries must be
 * set before use. getViews wraps each provider's views in a container, and toggleViewState flips
 * the visibility of the container in slot 1.
 */
package com.lannovel.ui.snbv2.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class MultiViewProvider implements IViewProvider {

    /**
     * Holds STATE_LIST or STATE_MAP; getViewType and getView follow it, so MULTI is never
     * reported.
     */
    public ViewState viewState;
    public ListViewProvider listProvider;
    public MapViewProvider mapProvider;
    public SearchAndBrowseActivity activity;

    public View[] views;

    @Override
    public View[] getViews() {
        View[] listViews = listProvider.getViews();
        View[] mapViews = mapProvider.getViews();

        FrameLayout mapContainer = new FrameLayout(activity);
        mapContainer.addView(mapViews[0]);
        mapContainer.addView(mapViews[1]);

        FrameLayout listContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // An iron-coloured backdrop fills the list container behind the RecyclerView and the empty
        // layout.
        View backDrop = new FrameLayout(activity);
        backDrop.setBackgroundResource(R.color.iron);
        listContainer.addView(backDrop, layoutParams);
        listContainer.addView(listViews[0]);
        listContainer.addView(listViews[1]);

        switch (viewState) {
            case STATE_MAP:
                views[0] = listContainer;
                views[1] = mapContainer;
                break;

            case STATE_LIST:
                views[0] = mapContainer;
                views[1] = listContainer;
                break;
        }

        return views;
    }

    @Override
    public void setAdapter(MixableAdapter mixingAdapter) {
        listProvider.setAdapter(mixingAdapter);
    }

    @Override
    public void cleanup() {
        listProvider.cleanup();
    }

    @Override
    public void notifyDataChanged(int error) {
        // Code -12 reaches only the list; any other code, such as -1, goes to both, so the list
        // queues message 2 and the map hides its bottom ads.
        switch (error) {
            case -12:
                listProvider.notifyDataChanged(error);
                break;
            default:
                listProvider.notifyDataChanged(error);
                mapProvider.notifyDataChanged(error);
                break;
        }
    }

    @Override
    public void hideEmptyView() {
        // The map provider's hideEmptyView does nothing, so this only has an effect in the list
        // state.
        if (viewState.viewType == ViewManager.ViewType.LIST)
            listProvider.hideEmptyView();
        else
            mapProvider.hideEmptyView();
    }

    @Override
    public int getFirstVisiblePosition() {
        return listProvider.getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return listProvider.getLastVisiblePosition();
    }

    @Override
    public void hideShimmer() {
        listProvider.hideShimmer();
        mapProvider.hideShimmer();
    }

    @Override
    public void toggleViewState() {
        // Advances the state without reordering views, so slot 1 keeps the container it was given
        // and only that container's visibility flips.
        viewState = viewState.next();

        if (views[1].getVisibility() == View.VISIBLE)
            views[1].setVisibility(View.GONE);
        else
            views[1].setVisibility(View.VISIBLE);
    }

    @Override
    public void showShimmer() {
        listProvider.showShimmer();
        mapProvider.showShimmer();
    }

    @Override
    public void showEmptyState(int error) {
        listProvider.showEmptyState(error);
        mapProvider.showEmptyState(error);
    }

    @Override
    public int getChildCount() {
        return listProvider.getChildCount();
    }

    @Override
    public ViewManager.ViewType getViewType() {
        return viewState.viewType;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return listProvider.getAdapter();
    }

    @Override
    public View getView() {

        if (viewState.viewType == ViewManager.ViewType.LIST)
            return listProvider.getView();

        return mapProvider.getView();
    }

    /**
     * next() cycles the two states: STATE_LIST, ordinal 0, yields values()[1], which is STATE_MAP,
     * while STATE_MAP overrides it to return values()[0], because ordinal 1 plus 1 would run past
     * the end of the array.
     */
    public enum ViewState {

        STATE_LIST(ViewManager.ViewType.LIST),
        STATE_MAP(ViewManager.ViewType.MAP) {
            @Override
            public MultiViewProvider.ViewState next() {
                return values()[0];
            }
        };

        protected final ViewManager.ViewType viewType;

        ViewState(ViewManager.ViewType viewType) {
            this.viewType = viewType;
        }

        public ViewState next() {
            return values()[ordinal() + 1];
        }
    }

}
