package com.lannovel.homes.snbv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.grabhouse.snb.menu.LannovelManagedMenuItem;
import com.lannovel.homes.adapters.REAdListAdapter;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;

import java.util.Arrays;
import java.util.List;

/**
 * The real-estate listing: the horizontal listing with property rows (REAdListAdapter), the
 * search's real-estate extras kept in the state ("for", "category", "isFromStaticFilters",
 * "isFromHomePage" ...), and a "Managed" menu item in the cities with managed rentals.
 */
public class RESnbHelper extends HorizontalSnBHelper {

    /** The extras of a real-estate search that the listing keeps in its state. */
    public static final List<String> STATE_KEYS = Arrays.asList("for", "category", "auto_suggest", "cityId",
            "cityName", "isFromStaticFilters", "isFromHomePage", "selectedIndex");

    @Override
    public void initFromIntent(Intent intent, SearchAndBrowseActivity searchAndBrowseActivity) {
        super.initFromIntent(intent, searchAndBrowseActivity);
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        for (String key : STATE_KEYS) {
            Object value = extras.get(key);
            if (value instanceof String) {
                stateBundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                stateBundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                stateBundle.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                stateBundle.putInt(key, (Integer) value);
            }
        }
        String filterResult = extras.getString("filter_result");
        if (!TextUtils.isEmpty(filterResult) && TextUtils.isEmpty(this.filterResult)) {
            setFilterQuery(filterResult);
        }
    }

    /** The rows: the property rows of REAdListAdapter, with the search's "for" in its options. */
    @Override
    public MixableAdapter createAdapter(SearchAndBrowseActivity activity) {
        Bundle options = new Bundle(queryBundle);
        options.putString("for", getSearchFor());
        return new REAdListAdapter(activity, ads, queryBundle.getBundle("params"), options);
    }

    public String getSearchFor() {
        String searchFor = stateBundle.getString("for");
        if (TextUtils.isEmpty(searchFor) && queryBundle != null) {
            Bundle params = queryBundle.getBundle("params");
            searchFor = params == null ? null : params.getString("for");
        }
        return searchFor == null ? "" : searchFor;
    }

    /** The listing's items, then "Managed" in a city with managed rentals (setting "qhmr_cities"). */
    @Override
    public void addMenuItems(Activity paramActivity, Menu.MenuBuilder paramMenuBuilder) {
        super.addMenuItems(paramActivity, paramMenuBuilder);
        if (isManagedRentalsCity()) {
            LannovelManagedMenuItem managed = new LannovelManagedMenuItem();
            managed.weight = 0.27F;
            paramMenuBuilder.add(managed);
        }
    }

    public boolean isManagedRentalsCity() {
        if (LannovelApplication.context == null) {
            return false;
        }
        String cities = SharedPreferenceManager.getString(LannovelApplication.context, "qhmr_cities", "");
        if (TextUtils.isEmpty(cities)) {
            return false;
        }
        return Arrays.asList(cities.split(",")).contains(String.valueOf(UserUtils.getCityId()));
    }
}
