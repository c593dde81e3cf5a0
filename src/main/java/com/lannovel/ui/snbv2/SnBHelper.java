package com.lannovel.ui.snbv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.lannovel.models.FilterModelNew;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.ui.searchandbrowse.menu.FilterMenuItem;
import com.lannovel.ui.snbv2.view.ViewManager;

import java.util.ArrayList;

/**
 * This interface represents a single strategy/flow of Search and Browse.
 */
public interface SnBHelper<T> {

    /**
     * Returns the adapter used to show the results in the given activity.
     */
    MixableAdapter createAdapter(SearchAndBrowseActivity activity);

    /**
     * The listing screen is resumed.
     */
    void onResume();

    /**
     * Call back from Activity when it is initializing itself from an intent.
     *
     * @param intent input intent.
     */
    void initFromIntent(Intent intent, final SearchAndBrowseActivity activityContext);

    /**
     * Used by activity to know whether to enable a particular feature or not
     *
     * @param feature Type of feature
     * @return true if feature is enabled
     */
    boolean isFeatureEnabled(Feature feature);

    /**
     * Used by activity to know which menu to inflate
     *
     * @param menu The menu in which to inflate.
     * @param menuInflater MenuInflater to inflate the menu resource
     */
    void inflateMenu(Menu menu, MenuInflater menuInflater);

    /**
     * Called when a menu item is selected
     *
     * @param item selected menu item
     *
     * @return true if menu is handled
     */
    boolean onMenuItemSelected(MenuItem item);

    /**
     * Called by the activity to clear the strategy's state.
     */
    void reset();

    /**
     * Used to setup action bar layout
     *
     * @param actionBar appcompat ActionBar
     * @param activityContext activity context
     */
    void setupActionBar(ActionBar actionBar, Context activityContext);

    /**
     * @return ChatPresence object
     */
    ChatPresence getChatPresence();

    /**
     * Called when a geo location like location,city,state(geo filter) is selected by user.
     *
     * @param geoFilter A string like location,city,state
     */
    void setGeoFilter(String geoFilter);

    /**
     * Applies values from a bundle to the strategy's state.
     */
    void applyState(Bundle bundle);

    /**
     * A bundle that can be used to add more params while searching.
     *
     * @return Bundle which contains all search params.
     */
    Bundle buildSearchBundle();

    /**
     * Get current ViewType.
     *
     * @return The ViewType.
     */
    ViewManager.ViewType getViewType();

    /**
     * Returns the values the user has selected.
     */
    ArrayList getSelectedValues();

    /**
     * Receives the hosting activity. Overrides may also change that activity's views, as
     * AdsNearYouSnbHelper does with the facet bar.
     */
    com.lannovel.ui.searchandbrowse.menu.Menu createMenu(final Activity activity);

    FilterMenuItem getFilterMenuItem();

    /**
     * Called when a global SRP filter is set using values in facet bubbles
     *
     * @param query Query string to be applied
     */
    void setFilterQuery(String query);

    /**
     * onDestory of Activity calls onDestory of Strategy.
     */
    void onDestroy();

    /**
     * Called by activity when Network request returned error.
     */
    void onError();

    /**
     * Callback from onSave InstanceState of Activity
     *
     * @param outState instance state
     */
    void saveState(Bundle outState);

    /**
     * Reads back state written by saveState.
     */
    void restoreState(Bundle instanceState);

    /**
     * Called when the category is identified.
     *
     * @param categoryId category ID
     */
    void setCategoryId(long categoryId);

    /**
     * Returns the result count of the current search.
     */
    int getResultCount();

    AdResponse getAdResponse();

    /**
     * Creates an intent for this flow with the given flags and results bundle.
     */
    Intent createIntent(Context context, int flags, Bundle resultsBundle);

    /**
     * Applies a filter model to the strategy's search state.
     */
    void applyFilter(FilterModelNew filterModel);

    /**
     * indicates an existing search has finished.
     */
    void onSearchResult(AdResponse adResponse);

    /**
     * Features the activity asks about through isFeatureEnabled. The nearby flow enables only
     * FAB_FILTER.
     */
    /**
     * The user's city changed while the listing is shown.
     */
    default void onCityChanged(long cityId) {
    }

    /**
     * A search typed meanwhile, to run once the listing is ready.
     */
    default void setPendingSearch(String pendingSearch) {
    }

    default void setFilterModel(Bundle filterModel) {
    }

    default void setSortModel(FilterModelNew sortModel) {
    }

    default void setQueryBundle(Bundle queryBundle) {
    }

    /**
     * The ads listed so far, in the order the list shows them.
     */
    default ArrayList getAds() {
        return new ArrayList();
    }

    enum Feature {
        FAB_FILTER,
        PULL_TO_REFRESH,
        STICKY_AD
    }
}
