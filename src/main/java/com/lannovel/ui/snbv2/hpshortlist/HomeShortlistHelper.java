/*
 * A home-page-modules SnB helper for the shortlist section that turns off the filter FAB and makes
 * the category text in the action bar inert. Its menu holds a single create-alert item and is
 * attached to the home-page include view, which becomes visible.
 */
package com.lannovel.ui.snbv2.hpshortlist;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.lannovel.R;
import com.lannovel.ui.searchandbrowse.menu.CreateAlertMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HomePageModulesSnBHelper;

/**
 * Helper for handling menu & actionbar for similar to shortlist ad list section on home page
 *
 */
public class HomeShortlistHelper extends HomePageModulesSnBHelper {


	@Override
	public final boolean isFeatureEnabled(SnBHelper.Feature f) {
        if (f == SnBHelper.Feature.FAB_FILTER) {
            return false;
        } else {
            return super.isFeatureEnabled(f);
        }
	}

	@Override
	public final void setupActionBar(ActionBar actionBar, Context context) {
		super.setupActionBar(actionBar, context);
        // Runs after the parent's setup, so any drawables and click handler already on catTextView
        // are cleared and the title no longer opens anything.
        catTextView.setCompoundDrawables(null, null, null, null);
        catTextView.setOnClickListener(null);
	}

	@Override
	public final Menu createMenu(Activity activity) {
		Menu.MenuBuilder menuBuilder = new Menu.MenuBuilder(activity);
		menuBuilder.addMenuItem(new CreateAlertMenuItem(activity));
		menu = menuBuilder.menu;
		// The activity must implement Menu.MenuClickListener, or this cast throws.
		menu.setMenuClickListener((Menu.MenuClickListener) activity);

		//bindings
		ViewGroup parent = (ViewGroup) activity.findViewById(R.id.SnbHpInclude);
		parent.setVisibility(View.VISIBLE);

		menu.container = (ViewGroup) activity.findViewById(R.id.searchNBrowseFragmentContainer);
		menu.attachTo(parent);

        return menu;
	}
}
