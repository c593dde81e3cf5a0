/*
 * Nearby-ads strategy for the search and browse screen, built on the home page modules helper. It
 * shows a fixed multi view, enables only the filter button, and draws its own toolbar.
 * lastUserAction records whether the latest change came from the filters and decides in
 * buildSearchBundle how the map's geoFilter and any radius filter combine. After each search
 * result it updates the toolbar ad count and creates or refreshes the quick filter bar from that
 * same search bundle.
 */
package com.lannovel.ui.snbv2.adsnearyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.ui.filterv3.adsnearyou.quickfilter.QuickFilterManager;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.horizontal.HomePageModulesSnBHelper;
import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.utils.ShortListLoaderUtility;

/**
 * Implementation of {@link com.lannovel.ui.snbv2.SnBHelper} to modify behavior of SNB presentation and search
 * for loading nearby ads.
 */
public class AdsNearYouSnbHelper extends HomePageModulesSnBHelper {
    /**
     * Set to NO_CHANGE by the factory and to FILTER_CHANGE by setFilterQuery, and read by
     * buildSearchBundle; a null value would make its switch throw NullPointerException.
     */
    public LAST_USER_ACTION lastUserAction;
    /**
     * The custom toolbar inflated in setupActionBar. onSearchResult reads it, so that setup has to
     * run before the first result arrives.
     */
    public View actionBarView;

    /**
     * Set by initFromIntent and by createMenu, and used to invalidate the options menu and to
     * build the quick filter manager. It hides the parent's activity field, which inflateMenu
     * reaches through super.
     */
    public AppCompatActivity activity;

    /**
     * Null until the first search result creates it; later results refresh it.
     */
    public QuickFilterManager quickFilterManager;
    /** The area shown on the map, as the JSON the search sends back ("geo_filter"). */
    public String geoFilter;

    public enum LAST_USER_ACTION {
        FILTER_CHANGE,
        MAP_VIEW_CHANGE,
        NO_CHANGE
    }

    @Override
    public final void initFromIntent(Intent intent, final SearchAndBrowseActivity activityContext) {
        super.initFromIntent(intent, activityContext);

        activity = activityContext;

        // When the "params" extra is missing or lacks either latitude or longitude, the activity
        // is asked for the device location.
        if (intent.getBundleExtra("params") == null ||
                intent.getBundleExtra("params").getString("latitude") == null ||
                intent.getBundleExtra("params").getString("longitude") == null) {
            activityContext.requestLocation();
        }

        // Created here, so inflateMenu sets up shortlisting only after initFromIntent has run.
        shortListLoader = new ShortListLoaderUtility(activityContext);

    }

    @Override
    public final boolean isFeatureEnabled(SnBHelper.Feature feature) {
        switch (feature) {
            case FAB_FILTER:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void inflateMenu(Menu menu, MenuInflater inflater) {
        // The menu follows the current provider's view type: a list gets the list menu plus
        // shortlisting, a map gets the map menu, and null or any other type inflates nothing here.
        final ViewManager.ViewType viewType = super.activity.viewManager.viewProvider.getViewType();
        if (viewType != null) {
            switch (viewType) {
                case LIST:
                    inflater.inflate(R.menu.json_menu_list, menu);
                    // Setup Shortlisting
                    if (shortListLoader != null) {
                        shortListLoader.setupMenu(menu);
                    }
                    break;
                case MAP:
                    inflater.inflate(R.menu.json_menu_map, menu);
                    break;
                default:
                    break;
            }
        }
        final MenuItem menuItem = menu.findItem(R.id.action_filter);
        if (menuItem != null) {
            // The active icon shows only when filterResult has a non-default attribute. Passing a
            // null intent is fine because the response branch is taken.
            menuItem.setIcon(!TextUtils.isEmpty(filterResult) && Utils.hasActiveFilters(new Gson().fromJson(filterResult, JsonObject.class), null) ? R.drawable.ic_search_filter_active : R.drawable.ic_search_filter);
        }
    }

    @Override
    public final void setupActionBar(final ActionBar actionBar, final Context activityContext) {
        this.activityContext = activityContext;
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setTitle("");
        actionBar.setSubtitle("");
        actionBar.setElevation(0);
        // setDisplayOptions replaces every flag with home-as-up alone; setDisplayShowCustomEnabled
        // below turns the custom view back on after it is set.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Setting custom Toolbar
        LayoutInflater mInflater = LayoutInflater.from(activityContext);
        // Inflated without a parent; setCustomView attaches it to the action bar.
        actionBarView = mInflater.inflate(R.layout.lannovel_search_result_quantity_toolbar, null);
        TextView title = actionBarView.findViewById(R.id.toolbar_title);
        title.setText("Nearby Ads");
        actionBar.setCustomView(actionBarView);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public final void setGeoFilter(String geoFilterStr) {
        // Stores the map area for later search bundles and rebuilds the options menu, leaving
        // lastUserAction as it is; activity must already be set.
        this.geoFilter = geoFilterStr;
        activity.invalidateOptionsMenu();
    }

    /**
     * In case of {@link LAST_USER_ACTION#FILTER_CHANGE} the geo filter is not added when a radius filter is set.
     * In case of {@link LAST_USER_ACTION#MAP_VIEW_CHANGE} radius filters are removed and the geo filter is added.
     */
    @Override
    public final Bundle buildSearchBundle() {
        switch (lastUserAction) {
            case MAP_VIEW_CHANGE: {
                // Radius attributes are removed from filterResult itself, so later searches also
                // lose them. For example, [radius, price] becomes [price].
                if(!TextUtils.isEmpty(filterResult)) {
                    // Remove any radius filter
                    JsonObject filterJson = new Gson().fromJson(filterResult, JsonObject.class);
                    JsonArray attributes = filterJson.getAsJsonArray("attributes");
                    JsonArray filteredArray = new JsonArray();
                    for(JsonElement attr : attributes) {
                        if(!JsonHelper.getString(attr.getAsJsonObject(),"identifier","").equals("radius")) {
                            filteredArray.add(attr);
                        }
                    }
                    filterJson.add("attributes", filteredArray);
                    filterResult = new Gson().toJson(filterJson);
                }
                // filterResult is rewritten before the parent builds the bundle.
                Bundle bundle = super.buildSearchBundle();
                // If no map area has been set yet, geoFilter is null and that null is stored.
                bundle.putString("geo_filter", geoFilter);
                return bundle;
            }
            case FILTER_CHANGE: {
                // Check if there any radius filter set
                if(!TextUtils.isEmpty(filterResult)) {
                    JsonObject filterJson = new Gson().fromJson(filterResult, JsonObject.class);
                    // For example, attributes [radius, price] return the parent bundle without
                    // geo_filter, while [price] alone gets geo_filter added.
                    for(JsonElement attr : filterJson.getAsJsonArray("attributes")) {
                        if(JsonHelper.getString(attr.getAsJsonObject(),"identifier","").equals("radius"))
                            return super.buildSearchBundle();//Don't add geo filters
                    }
                }
                Bundle bundle = super.buildSearchBundle();
                bundle.putString("geo_filter", geoFilter);
                return bundle;
            }
            default:
                // NO_CHANGE neither adds the geo filter nor removes radius filters.
                return super.buildSearchBundle();
        }
    }

    @Override
    public final ViewManager.ViewType getViewType() {
        return ViewManager.ViewType.MULTI;
    }

    @Override
    public final com.lannovel.ui.searchandbrowse.menu.Menu createMenu(Activity activity) {
        // The cast requires an AppCompatActivity.
        this.activity = (AppCompatActivity) activity;
        com.lannovel.ui.searchandbrowse.menu.Menu menu = super.createMenu(activity);
        // Hides the plain facet bar and shows its wrapper in its place; both ids are looked up in
        // the activity's layout.
        activity.findViewById(R.id.filter_facet_bar).setVisibility(View.GONE);
        ViewGroup filterFacetBarWrapper = activity.findViewById(R.id.filter_facet_bar_wrapper_view);
        filterFacetBarWrapper.setVisibility(View.VISIBLE);
        return menu;
    }

    @Override
    public final void setFilterQuery(String query) {
        // A filter query marks the last action as a filter change, so the next bundle keeps a
        // radius filter and skips the geo filter. Invalidating the menu redraws the filter icon.
        this.filterResult = query;
        lastUserAction = LAST_USER_ACTION.FILTER_CHANGE;
        activity.invalidateOptionsMenu();
    }

    @Override
    public final void onSearchResult(AdResponse adResponse) {
        super.onSearchResult(adResponse);
        View view = actionBarView.findViewById(R.id.list_subtitle); // singular or plural ad count
        if (view instanceof TextView) {
            ((TextView) view).setText(LannovelApplication.context.getResources().getQuantityString(R.plurals.list_ad_title, adResponse.getTotal(), adResponse.getTotal()));
        }

        // The first result creates the quick filter manager from the search bundle; later results
        // reload its session from an intent carrying a fresh bundle and refresh its adapter.
        // Because buildSearchBundle runs here, under MAP_VIEW_CHANGE it strips radius filters from
        // filterResult again.
        if (quickFilterManager != null) {
            Bundle bundle = buildSearchBundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            quickFilterManager.session.loadFromIntent(intent);
            quickFilterManager.quickFilterView.adapter.refresh();
        } else {
            quickFilterManager = new QuickFilterManager(activity);
            quickFilterManager.init(activity, buildSearchBundle());
        }
    }
}
