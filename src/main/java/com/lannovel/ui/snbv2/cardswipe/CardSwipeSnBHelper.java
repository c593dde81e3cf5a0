/*
 * Adapts the horizontal search-and-browse helper to the card-swipe screen. initFromIntent takes
 * the query from the intent's extras, adds the session id and moves any "filter_bundle" into
 * filterData. createMenu then builds the bottom action bar with alert, sort and filter items, and
 * setCategoryId rewrites the category and city parameters and clears the filters. The "params"
 * bundle inside queryBundle is read by both createMenu and setCategoryId, so it must exist before
 * they run.
 */
package com.lannovel.ui.snbv2.cardswipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.models.User;
import com.lannovel.ui.searchandbrowse.menu.CreateAlertMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;
import com.lannovel.ui.snbv2.horizontal.SortMenuHelper;

import java.util.ArrayList;

public class CardSwipeSnBHelper extends HorizontalSnBHelper {
    @Override
    public final void initFromIntent(Intent intent, SearchAndBrowseActivity searchandbrowseactivity) {
        shortListLoader = new com.lannovel.utils.ShortListLoaderUtility(searchandbrowseactivity);
        // The intent must carry extras: queryBundle is that extras bundle, and later changes go
        // into it.
        queryBundle = intent.getExtras();
        queryBundle.putString("sessionid", com.lannovel.network.LannovelNetworkPreferenceManager.getInstance(com.lannovel.LannovelApplication.context).getSessionId());
        Bundle bundlefilter = queryBundle.getBundle("filter_bundle");
        if (bundlefilter != null) {
            filterData = bundlefilter;
            // Removing the entry keeps the filter out of the query bundle; it is held apart in
            // filterData.
            queryBundle.remove("filter_bundle");
        }
        // The intent and activity are stored before loadLocation and initSelectorBundle run, so
        // both calls run with these fields set.
        this.intent = intent;
        activity = searchandbrowseactivity;
        loadLocation();
        initSelectorBundle(activity);
    }

    @Override
    public final boolean isFeatureEnabled(SnBHelper.Feature feature) {
        // FAB_FILTER is the only enabled feature, which gives createMenu its three-item layout.
        return feature==SnBHelper.Feature.FAB_FILTER;
    }

    @Override
    public final ArrayList getCategoryGids() {
        ArrayList currentSubcategoryid = new ArrayList();
        for(com.lannovel.old.models.SNBAdModel categoryAd: (ArrayList<SNBAdModel>) ads)
            currentSubcategoryid.add(categoryAd.metacategory.gid);
        return currentSubcategoryid;
    }
    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        // Consumes no menu item: it returns false for every one.
        return false;
    }
    @Override
    public final Menu createMenu(Activity activity) {
        Menu.MenuBuilder builder = new Menu.MenuBuilder(activity);
        SortMenuItem sortmenuitem = new SortMenuItem(activity);
        sortMenuHelper = new SortMenuHelper(sortmenuitem);
        // A missing catid_gId reads as 0. Sorting is set up for a search when the query's from
        // flag equals "search", ignoring case.
        sortMenuHelper.applySort(queryBundle.getBundle("params").getLong("catid_gId"), Utils.getFromFlagFromQuery(buildSearchBundle()).equalsIgnoreCase("search") ? true : false);
        CreateAlertMenuItem menuitem1 = new CreateAlertMenuItem(activity);
        if (isFeatureEnabled(Feature.FAB_FILTER)) {
            // The weights sum to 1.0 (0.46 + 0.27 + 0.27). The alert item takes the widest share,
            // and the items are added in the order alert, sort, filter.
            filterMenuItem.weight = 0.27f;
            sortmenuitem.weight = 0.27f;
            menuitem1.weight = 0.46f;
            builder.add(menuitem1);
            builder.add(sortmenuitem);
            builder.add(filterMenuItem);
        } else {
            builder.add(sortmenuitem);
            builder.add(menuitem1);
        }
        Menu menu = builder.menu;
        // The activity must implement Menu.MenuClickListener, or this cast throws.
        menu.setMenuClickListener((Menu.MenuClickListener)activity);

        ViewGroup actionView = (ViewGroup)activity.findViewById(R.id.snb_action_container);
        actionView.setVisibility(View.VISIBLE);
        menu.menuLayout = (ViewGroup)activity.findViewById(R.id.action_menu_layout);

        menu.render(actionView);

        return menu;
    }
    @Override
    public final void setCategoryId(long l) {
        Bundle bundle = queryBundle.getBundle("params");
        // l is the new category gid. Example: with l = 12 and city id 45, the stored catid is
        // "12-45".
        long categoryGid = l;
        bundle.putLong("catid_gId", categoryGid);
        StringBuilder builder = new StringBuilder().append(categoryGid).append("-");
        // LannovelApplication.user must be set, since its city id is read twice below.
        User user = LannovelApplication.user;
        // stores "<catid_gId>-<city id>" under "catid"
        CommonHelpers.putAppendedString(builder, user._lCityId, bundle, "catid");
        bundle.putLong("cityid", user._lCityId);
        bundle.putString("nofacets", "0");
        // The previous category's filters are cleared once the new ids are in place.
        clearFilters();
    }

}
