/*
 * Configures the shared search-and-browse screen for nearby ads: a map or list view, a custom
 * action bar with the ad count, a filter button and quick filters. lastUserAction records the last
 * kind of change, and getBundle uses it to decide whether the geo filter or a radius filter
 * attribute shapes the request. setFilterQuery and setGeoFilter refresh the menu through the
 * activity saved by createMenu, so createMenu must run first. setupActionBar must run before
 * onAdResponse, which writes into headerView.
 */
package com.lannovel.ui.snbv3.adsnearyou;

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
import com.lannovel.ui.snbv3.AdResponse;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.SnBHelper;
import com.lannovel.ui.snbv3.Utils;
import com.lannovel.ui.snbv3.horizontal.HomePageModulesSnBHelper;
import com.lannovel.ui.snbv3.view.ViewManager;

/**
 * S&B Helper for home page modules for ads near you
 */
public class AdsNearYouSnbHelper extends HomePageModulesSnBHelper {
    /**
     * Selects the getBundle branch and must be non-null whenever getBundle runs.
     */
    public LAST_USER_ACTION lastUserAction;
    public View headerView;
    public AppCompatActivity activity;

    @Override
    public final boolean isFeatureEnabled(SnBHelper.Feature feature) {
        // Only the floating filter button is on; pull-to-refresh and the sticky ad stay off.
        switch (feature) {
            case FAB_FILTER:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void handleIntent(Intent intent, SearchAndBrowseActivity searchAndBrowseActivity) {
        super.handleIntent(intent, searchAndBrowseActivity);

        // A location is requested when the "params" extra is missing or lacks a latitude or
        // longitude string.
        if (intent.getBundleExtra("params") == null || intent.getBundleExtra("params").getString("latitude") == null || intent.getBundleExtra("params").getString("longitude") == null) {
            searchAndBrowseActivity.requestLocation();
        }
    }

    @Override
    public final void createOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Map and list each inflate their own menu, and only the list menu goes through
        // menuHelper. A null or other view type inflates nothing, so the lookup below may find no
        // item.
        ViewManager.ViewType viewType = searchActivity.viewManager.viewProvider.getViewType();
        if (viewType != null) {
            switch (viewType) {
                case MAP:
                    menuInflater.inflate(R.menu.options_menu_map, menu);
                    break;
                case LIST:
                    menuInflater.inflate(R.menu.options_menu_list, menu);
                    menuHelper.prepareMenu(menu);
                    break;
                default:
                    break;
            }
        }
        MenuItem filterMenuItem = menu.findItem(R.id.filter_option_menu_item);
        if (filterMenuItem != null) {
            // The selected icon needs a non-empty query whose attributes hold a non-default value.
            // The null intent is not read when a parsed filter is passed.
            filterMenuItem.setIcon(!TextUtils.isEmpty(filterQuery) && Utils.hasActiveFilters(new Gson().fromJson(filterQuery, JsonObject.class), null) ? R.drawable.ic_nab_filter_selected : R.drawable.ic_nab_filter);
        }
    }

    @Override
    public final void setupActionBar(ActionBar actionBar, Context context) {
        // The context must be the SearchAndBrowseActivity itself, or this cast throws.
        hostActivity = (SearchAndBrowseActivity) context;
        actionBar.B(false);
        actionBar.Q("");
        actionBar.O("");
        actionBar.setElevation(0);
        actionBar.y(ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.x(true);
        // Inflated without a parent and set as the custom view; onAdResponse later finds the count
        // text in it.
        headerView = LayoutInflater.from(context).inflate(R.layout.actionbar_ads_near_you, null);
        TextView tv = (TextView) headerView.findViewById(R.id.category_name);
        tv.setText("Nearby Ads");//TODO read string
        actionBar.setCustomView(headerView);
        actionBar.z();
    }

    @Override
    public final void setGeoFilter(String geoFilter) {
        // Stores the value for getBundle and redraws the menu without changing lastUserAction.
        this.geoFilter = geoFilter;
        activity.invalidateOptionsMenu();
    }


    @Override
    public final Bundle getBundle() {
        switch (lastUserAction) {
            case MAP_VIEW_CHANGE:
                // Strips every radius attribute from the stored query before the geo filter is
                // added; for example, [radius, price] becomes [price]. Because filterQuery itself
                // is overwritten, the radius stays gone on later calls.
                if (!TextUtils.isEmpty(filterQuery)) {
                    JsonArray newAttributes = new JsonArray();
                    JsonObject json = new Gson().fromJson(filterQuery, JsonObject.class);
                    for (JsonElement attribute : json.getAsJsonArray("attributes")) {
                        // An attribute with no identifier compares as "" and is kept.
                        if (!JsonHelper.getString(attribute.g(), "identifier", "").equals("radius"))
                            newAttributes.add(attribute);
                    }
                    json.add("attributes", newAttributes);
                    filterQuery = new Gson().toJson(json);
                }
                Bundle bundle = super.getBundle();
                bundle.putString("geo_filter", geoFilter);
                return bundle;
            // After a filter change, a radius attribute takes priority and the geo filter is left
            // out. Without a radius, the geo filter is added. filterQuery may be empty here;
            // otherwise it must be JSON with an attributes array.
            case FILTER_CHANGE:
                Bundle b = super.getBundle();
                if (!TextUtils.isEmpty(filterQuery)) {
                    JsonObject json = new Gson().fromJson(filterQuery, JsonObject.class);
                    for (JsonElement attribute : json.getAsJsonArray("attributes")) {
                        if (JsonHelper.getString(attribute.g(), "identifier", "").equals("radius"))
                            return b;
                    }
                }
                b.putString("geo_filter", geoFilter);
                return b;
            case NO_CHANGE:
                return super.getBundle();
        }
        return super.getBundle();
    }

    @Override
    public final void setFilterQuery(String s) {
        // Any new query marks a filter change, so the next getBundle chooses between the radius
        // and the geo filter.
        this.filterQuery = s;
        lastUserAction = LAST_USER_ACTION.FILTER_CHANGE;
        activity.invalidateOptionsMenu();
    }

    @Override
    public final ViewManager.ViewType getViewType() {
        return ViewManager.ViewType.MULTI;
    }

    /**
     * Created on the first ad response and reused on later ones.
     */
    public QuickFilterManager quickFilterManager;

    @Override
    public final com.lannovel.ui.searchandbrowse.menu.Menu createMenu(Activity activity) {
        // Saved for the menu refreshes in setFilterQuery and setGeoFilter; the activity must be an
        // AppCompatActivity.
        this.activity = (AppCompatActivity) activity;
        com.lannovel.ui.searchandbrowse.menu.Menu menu = super.createMenu(activity);
        // Hides the shared quick-filter row and shows the nearby container in its place.
        activity.findViewById(R.id.adListQuickFilters).setVisibility(View.GONE);
        ((ViewGroup) activity.findViewById(R.id.nearme_view_container)).setVisibility(View.VISIBLE);
        return menu;
    }

    @Override
    public final void onAdResponse(AdResponse response) {
        super.onAdResponse(response);
        ((TextView) headerView.findViewById(R.id.ad_count)).setText(LannovelApplication.context.getResources().getQuantityString(R.plurals.ads_on_map_title, response.getTotal(), response.getTotal()));
        // The first response builds the manager from the current bundle, and later ones pass the
        // bundle to its filter helper through an intent. getBundle may rewrite filterQuery here
        // when the last action was a map change.
        if (quickFilterManager != null){
            Bundle bundle = getBundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            quickFilterManager.filterHelper.updateFilters(intent);
            quickFilterManager.filterView.sliderAdapter.refresh();
        } else {
            quickFilterManager = new QuickFilterManager(activity);
            quickFilterManager.init(activity,getBundle());
        }
    }

    public enum LAST_USER_ACTION {FILTER_CHANGE, MAP_VIEW_CHANGE, NO_CHANGE}
}
