/*
 * Adapts the horizontal search-and-browse helper for card-swipe mode. handleIntent has to run
 * first, because it fills extras, filterParams, intent and activity, and createMenu and
 * setCategoryId then read extras through the "params" bundle. The menu shows create-alert, sort
 * and filter items. Changing the category rewrites the request parameters and reloads ads.
 */
package com.lannovel.ui.snbv3.cardswipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.network.LannovelNetworkPreferenceManager;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.models.User;
import com.lannovel.ui.searchandbrowse.menu.CreateAlertMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.SnBHelper;
import com.lannovel.ui.snbv3.Utils;
import com.lannovel.ui.snbv3.horizontal.HorizontalSnBHelper;
import com.lannovel.ui.snbv3.horizontal.SortMenuHelper;

import java.util.ArrayList;

public class CardSwipeSnBHelper extends HorizontalSnBHelper {

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Returning false leaves every toolbar item to normal handling.
		return false;
	}

	@Override
	public final ArrayList<Long> getMetaCategoryGids() {

		// Produces one gid per ad in list order, keeping duplicates; the cast assumes adList holds
		// SNBAdModel objects, and a null metacategory would throw.
		ArrayList<Long> longArrayList = new ArrayList<>();

		for (SNBAdModel snbAdModel : (ArrayList<SNBAdModel>) adList) {
			longArrayList.add(snbAdModel.metacategory.gid);
		}

		return longArrayList;
	}

	@Override
	public final Menu createMenu(Activity activity) {
		Menu.MenuBuilder menuBuilder = new Menu.MenuBuilder(activity);

		SortMenuItem sortMenuItem = new SortMenuItem(activity);
		SortMenuHelper sortMenuHelper = new SortMenuHelper(sortMenuItem);
		this.sortMenuHelper = sortMenuHelper;
		// The sort options depend on the "catid_gId" value in "params" and on whether the query
		// flag equals "search", ignoring case.
		sortMenuHelper.fetchSortOptions(extras.getBundle("params").getLong("catid_gId"), Utils.getQueryFromFlag(getBundle()).equalsIgnoreCase("search"));
		com.lannovel.ui.searchandbrowse.menu.MenuItem createAlertItem = new CreateAlertMenuItem(activity);

		// isFeatureEnabled below is true for FAB_FILTER, so this class always takes the else
		// branch.
		if (!isFeatureEnabled(SnBHelper.Feature.FAB_FILTER)) {
			menuBuilder.addItem(sortMenuItem);
			menuBuilder.addItem(createAlertItem);
		} else {
			com.lannovel.ui.searchandbrowse.menu.MenuItem fabItem = filterMenuItem;
			// The weights 0.27 + 0.27 + 0.46 add up to 1, giving create-alert the widest slot,
			// ahead of sort and filter.
			sortMenuItem.weight = 0.27f;
			fabItem.weight = 0.27f;
			createAlertItem.weight = 0.46f;

			menuBuilder.addItem(createAlertItem);
			menuBuilder.addItem(sortMenuItem);
			menuBuilder.addItem(fabItem);
		}

		Menu menu = menuBuilder.menu;

		// The activity must implement Menu.MenuClickListener, or this cast throws.
		menu.setMenuClickListener((Menu.MenuClickListener) activity);

		ViewGroup menuItemContainer = (ViewGroup) activity.findViewById(R.id.snb3_horizontal_menu_item_container);
		menuItemContainer.setVisibility(View.VISIBLE);
		ViewGroup actionMenuItemContainer = (ViewGroup) activity.findViewById(R.id.snb3_horizontal_action_menu_item_container);
		// The action container is set before render so it is in place when the items are drawn.
		menu.actionMenuContainer = actionMenuItemContainer;
		menu.render(menuItemContainer);
		return menu;
	}

	@Override
	public final void setCategoryId(long categoryId) {
		Bundle adsParams = extras.getBundle("params");
		long id = categoryId;
		// The raw gid and the combined catid string are both written, then the city id, and
		// nofacets is set to "0" before reloadAds.
		adsParams.putLong("catid_gId", id);
		StringBuilder builder = new StringBuilder().append(id).append("-");
		User user = LannovelApplication.user;
		// Stores "<gid>-<cityId>" under "catid"
		CommonHelpers.putAppendedString(builder, user._lCityId, adsParams, "catid");
		adsParams.putLong("cityid", user._lCityId);
		adsParams.putString("nofacets", "0");
		reloadAds();
	}


	@Override
	public final boolean isFeatureEnabled(SnBHelper.Feature feature) {
		// Only FAB_FILTER is on; every other feature reports false.
		return feature == SnBHelper.Feature.FAB_FILTER;
	}

	@Override
	public final void handleIntent(Intent intent, SearchAndBrowseActivity sbActivity) {
		// getExtras returns null for an intent without extras, which would make putString throw;
		// the helper keeps these extras with the session id added.
		extras = intent.getExtras();
		extras.putString("sessionid", LannovelNetworkPreferenceManager.getInstance(LannovelApplication.context).getSessionId());

		Bundle filterBundle = extras.getBundle("filter_bundle");

		// A filter bundle is moved into filterParams and dropped from extras; without one,
		// filterParams keeps whatever value it had.
		if(filterBundle != null){
			filterParams = filterBundle;
			extras.remove("filter_bundle");
		}

		this.intent = intent;
		activity = sbActivity;
		// intent and activity are assigned before initParams and attachActivity run.
		initParams();
		attachActivity(activity);
	}
}
