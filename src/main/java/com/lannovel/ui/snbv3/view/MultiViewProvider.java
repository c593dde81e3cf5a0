/*
 * Combines a list provider and a map provider into two stacked layers and switches between them.
 * getViews builds both layers and stores them in views, with the layer for the current state at
 * index 1; getView and toggleView read that array, so getViews must run first. Loading, errors and
 * most data changes go to both providers, while positions, the adapter and cleanup go only to the
 * list provider.
 */
package com.lannovel.ui.snbv3.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.monetize.MixableAdapter;

public class MultiViewProvider implements IViewProvider
{
    public ListViewProvider listProvider;
    public MapViewProvider mapProvider;
    public SearchAndBrowseActivity activity;
    public View[] views;

    /**
     * Two-state cycle: STATE_LIST uses the default next(), which returns values()[0 + 1], that is
     * STATE_MAP, and STATE_MAP overrides next() to return STATE_LIST. A constant added after
     * STATE_MAP would need its own override, or the default would index past the end.
     */
    public enum ViewState
    {
        STATE_LIST(ViewManager.ViewType.LIST),
        STATE_MAP(ViewManager.ViewType.MAP)
        {
            @Override
            public ViewState next()
            {
                return STATE_LIST;
            }
        };

        protected final ViewManager.ViewType viewType;

        ViewState(final ViewManager.ViewType type)
        {
            viewType = type;
        }

        public ViewState next()
        {
            return values()[ordinal() + 1];
        }
    }

    /**
     * Must be set before getViews; getViews, getView, getViewType and hideEmptyState all read it.
     */
    public ViewState viewState;

    @Override
    public View[] getViews()
    {
        View[] listViews = listProvider.getViews();
        View[] mapViews = mapProvider.getViews();
        // Map layer: rootView with the map container added after it, so the container draws on
        // top.
        FrameLayout mapView = new FrameLayout(activity);
        mapView.addView(mapViews[0]);
        mapView.addView(mapViews[1]);


        FrameLayout.LayoutParams params;
        FrameLayout listView = new FrameLayout(activity);
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // List layer: a full-size background frame first, then the RecyclerView and the empty view
        // from listProvider, so child 1 is the RecyclerView.
        FrameLayout bv = new FrameLayout(activity);
        bv.setBackgroundResource(2131100622);
        listView.addView(bv, params);
        listView.addView(listViews[0]);
        listView.addView(listViews[1]);


        // Each call makes new layers and adds the same child views again. A view can have only one
        // parent, so this can run only once per provider.
        switch (viewState)
        {
            // Index 1 holds the layer for the current state: the list layer in STATE_LIST and the
            // map layer in STATE_MAP.
            case STATE_LIST:
                views[0] = mapView;
                views[1] = listView;
                break;
            case STATE_MAP:
                views[0] = listView;
                views[1] = mapView;
                break;
        }

        return views;
    }

    @Override
    public void hideEmptyState()
    {
        if(viewState.viewType == ViewManager.ViewType.LIST)
            listProvider.hideEmptyState();
        else
            mapProvider.hideEmptyState();
    }

    @Override
    public void showError(int errorCode)
    {
        // Both providers react: the list shows its error layout, and the map ends loading, redraws
        // its markers and shows its toast.
        listProvider.showError(errorCode);
        mapProvider.showError(errorCode);
    }

    @Override
    public void cleanup()
    {
        listProvider.cleanup();
    }

    @Override
    public int getFirstVisiblePosition()
    {
        return listProvider.getFirstVisiblePosition();
    }

    @Override
    public int getChildCount()
    {
        // Reads the RecyclerView field directly, so the count is of laid-out item views rather
        // than adapter items.
        RecyclerView rv = listProvider.recyclerView;
        return rv.getChildCount();
    }

    @Override
    public ViewManager.ViewType getViewType()
    {
        return viewState.viewType;
    }

    @Override
    public RecyclerView.Adapter getAdapter()
    {
        return listProvider.getAdapter();
    }

    @Override
    public View getView()
    {
        // In the list state this is child 1 of the layer, the RecyclerView, because child 0 is the
        // background frame; in the map state it is child 0, rootView.
        if(viewState.viewType == ViewManager.ViewType.LIST)
            return (View)((FrameLayout)views[1]).getChildAt(1);
        else
            return ((FrameLayout) views[1]).getChildAt(0);
    }

    @Override
    public void showLoading()
    {
        listProvider.showLoading();
        mapProvider.showLoading();
    }

    @Override
    public void notifyDataChanged(int errorCode)
    {
        // Code -12 updates the list only; every other code reaches both providers, so -1, for
        // example, also clears and redraws the map markers.
        if (errorCode == -12)
        {
            listProvider.notifyDataChanged(errorCode);
        }
        else
        {
            listProvider.notifyDataChanged(errorCode);
            mapProvider.notifyDataChanged(errorCode);
        }
    }

    @Override
    public int getLastVisiblePosition()
    {
        return listProvider.getLastVisiblePosition();
    }

    @Override
    public void hideLoading()
    {
        listProvider.hideLoading();
        mapProvider.hideLoading();
    }

    @Override
    public void toggleView()
    {
        // The state advances, then only the visibility of the layer at index 1 flips between
        // VISIBLE and GONE; the views are not rebuilt or reordered.
        viewState = viewState.next();
        View viewToShow = views[1];
        if (viewToShow.getVisibility() == View.VISIBLE)
        {
            viewToShow.setVisibility(View.GONE);
        }
        else
        {
            viewToShow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAdapter(MixableAdapter adapter)
    {
        listProvider.setAdapter(adapter);
    }
}
