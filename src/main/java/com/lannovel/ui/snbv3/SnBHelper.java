/*
 * Declares the contract each search-and-browse variant implements to drive the shared activity. It
 * covers handling the launch intent, building the action bar and menus, saving and restoring
 * state, and holding the filter, category and geo settings. It also covers exposing the items of
 * type T and the latest ad response, creating the list adapter and reporting which optional
 * features are on.
 */
package com.lannovel.ui.snbv3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.lannovel.models.FilterModelNew;
import com.lannovel.ui.searchandbrowse.menu.FilterMenuItem;
import com.lannovel.ui.snbv3.horizontal.HorizontalChatPresence;
import com.lannovel.ui.snbv3.monetize.MixableAdapter;
import com.lannovel.ui.snbv3.view.ViewManager;

import java.util.ArrayList;

public interface SnBHelper<T> {

    public void handleIntent(Intent intent, SearchAndBrowseActivity searchAndBrowseActivity);

    public Intent getIntent(Context context, int index, Bundle bundle);

    public void createOptionsMenu(Menu menu, MenuInflater menuInflater);

    public boolean onOptionsItemSelected(MenuItem item);

    public void setupActionBar(ActionBar actionBar, Context context);

    public void onSaveState(Bundle outState);

    public void onRestoreState(Bundle savedInstanceState);

    public int getPageCount();

    public void onDestroy();

    public HorizontalChatPresence getHorizontalChatPresence();//TODO look for abstraction

    public void setGeoFilter(String geoFilter);

    public void restoreState(Bundle savedInstanceState);

    /**
     * Returns the current search parameters; the nearby-ads variant adds the geo filter here or
     * leaves it out, depending on its last user action.
     */
    public Bundle getBundle();

    public void setCategoryId(long categoryId);

    public void setFilterModel(final FilterModelNew filter);

    public void setFilterQuery(String query);

    public void onPause();

    public ViewManager.ViewType getViewType();

    public ArrayList<T> getItems();

    public AdResponse getAdResponse();

    public void onAdResponse(AdResponse response);

    public void onError();

    public MixableAdapter createAdapter(SearchAndBrowseActivity activity);

    public com.lannovel.ui.searchandbrowse.menu.Menu createMenu(Activity activity);

    public FilterMenuItem getFilterMenuItem();

    public boolean isFeatureEnabled(Feature feature);

    /**
     * Optional screen features that a variant switches on through isFeatureEnabled.
     */
    public enum Feature {
        FAB_FILTER, PULL_TO_REFRESH, STICKY_AD
    }

}
