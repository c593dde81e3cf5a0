/*
 * Category tile grid for the personalized home page. onViewReady creates a HomePageGridHelper over
 * the host FragmentActivity and the view, registers this component as its tiles component with
 * recent features turned off, and from then on most lifecycle and menu callbacks are forwarded to
 * it. The component is also the helper's category click listener, opening the chosen category in
 * PersonalizedHomePageActivity, and a recent-category callback that hides the grid on error.
 * Clicks are blocked from onSaveInstanceState until the next onResume. The forwarding methods use
 * gridHelper directly, so onViewReady must run before any of them.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.analytics.RecentCategoryHelper;
import com.lannovel.homepage.helper.CategoryClickListener;
import com.lannovel.homepage.helper.HomePageGridHelper;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.HPTiles;

import org.json.JSONObject;

public class HPTilesComponent extends BaseComponent<HPTiles> implements CategoryClickListener, RecentCategoryHelper.ResponseCallback {
    public HomePageGridHelper gridHelper;
    /**
     * Kept so onRecentCategoryError can hide the whole grid after it has been inflated.
     */
    public View tilesView;

    public HPTilesComponent(Context context, JSONObject moduleJson, CommunicatorProvider communicator) {
        super(context, moduleJson, communicator);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Do nothing
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Once state is saved, the grid ignores taps until onResume lifts the block.
        gridHelper.clickBlocked = true;
    }

    @Override
    public final void onStart() {
        gridHelper.onStart();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        gridHelper.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(Context context, ViewGroup container, JSONObject moduleJson) {
        tilesView = LayoutInflater.from(context).inflate(R.layout.layout_gridview, container, false);
        return tilesView;
    }

    @Override
    public final void onRefresh(long timeout) {
        gridHelper.onRefresh(timeout);
    }

    @Override
    public final void onViewReady(View view) {
        FragmentActivity fragmentActivity = (FragmentActivity) view.getContext();
        // The component goes to the helper both as the first constructor argument and through
        // setTilesComponent; recent features are switched off before onViewCreated, so that
        // setting is already in place when the helper sets up its view.
        gridHelper = new HomePageGridHelper(this, fragmentActivity, view);
        gridHelper.setTilesComponent(this);
        gridHelper.enableRecentFeatures(false);
        gridHelper.onViewCreated();
    }

    @Override
    public final void onDestroy() {
        gridHelper.onDestroy();
    }

    @Override
    public final void onStop() {
        gridHelper.onStop();
    }

    @Override
    public final void onPause() {
        gridHelper.onPause();
    }

    @Override
    public final void onResume() {
        gridHelper.clickBlocked = false;
    }

    @Override
    public final void openCategory(long categoryPosition, HomePageTabs homepageTab) {
        // The tab argument is dropped and null is passed instead; when the context is not a
        // PersonalizedHomePageActivity, the click does nothing.
        if (context instanceof PersonalizedHomePageActivity) {
            ((PersonalizedHomePageActivity) context).openCategory(categoryPosition, null);
        }
    }

    @Override
    public final void onRecentCategoryError(int errorCode, String errorMessage) {
        // Any error code hides the grid, and nothing in this component makes it visible again.
        if (tilesView != null) {
            tilesView.setVisibility(View.GONE);
        }
    }

}
