/*
 * Search-screen version of the education helper that changes only how the menus are built.
 * createMenu makes a bottom menu through addMenuItems (create-alert and sort items), hides the
 * menu_bar view and attaches the new menu to it, with page_content as its container. inflateMenu
 * loads the education search toolbar menu and hides the shortlist item. It relies on fields
 * inherited from EducationSnbHelper (sortMenuItem2, queryBundle2, menu2), so queryBundle2 must
 * already be set before the menu is built.
 */
package com.lannovel.education.snb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.ui.searchandbrowse.menu.CreateAlertMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.horizontal.SortMenuHelper;

public class EducationSearchSnbHelper extends EducationSnbHelper {

    public EducationSearchSnbHelper(Context context) {
        super(context);
    }

    @Override
    public void addMenuItems(final Activity activity, Menu.MenuBuilder menuBuilder) {
        // Stored in the inherited field so other helper code can reach the same sort item.
        sortMenuItem2 = new SortMenuItem(activity);
        SortMenuHelper sortMenuHelper = new SortMenuHelper(sortMenuItem2);
        // Needs queryBundle2 to be set and to hold a "params" bundle; otherwise the getLong call
        // below fails.
        final Bundle bundle = queryBundle2.getBundle("params");
        // Bundle.getLong returns 0 for a missing catid_gId; the second argument is true when the
        // query's from-flag equals "search", ignoring case.
        sortMenuHelper.applySort(bundle.getLong("catid_gId"), Utils.getFromFlagFromQuery(buildSearchBundle()).equalsIgnoreCase("search"));

        MenuItem createAlertMenuItem = new CreateAlertMenuItem(activity);
        // Both branches add create-alert first and then sort; the FAB_FILTER branch also gives
        // each item a weight of 0.46.
        if (isFeatureEnabled(SnBHelper.Feature.FAB_FILTER)) {
            sortMenuItem2.weight = 0.46f;
            createAlertMenuItem.weight = 0.46f;
            menuBuilder.addMenuItem(createAlertMenuItem);
            menuBuilder.addMenuItem(sortMenuItem2);
        } else {
            menuBuilder.addMenuItem(createAlertMenuItem);
            menuBuilder.addMenuItem(sortMenuItem2);
        }
    }

    @Override
    public void inflateMenu(android.view.Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.education_search_menu, menu);
        android.view.MenuItem shortListedAdsItem = menu.findItem(R.id.action_shortlisted_ads);
        // Checked for null in case the inflated menu resource has no shortlist item.
        if (shortListedAdsItem != null) {
            shortListedAdsItem.setIcon(R.drawable.shortlisted_heart);
            shortListedAdsItem.setVisible(false);
        }

    }

    @Override
    public Menu createMenu(Activity context) {
        final Menu.MenuBuilder menuBuilder = new Menu.MenuBuilder(context);
        // Items are added before menuBuilder.menu is read, so the menu is built complete.
        addMenuItems(context, menuBuilder);
        menu2 = menuBuilder.menu;
        // The activity must implement Menu.MenuClickListener or this cast throws
        // ClassCastException.
        menu2.setMenuClickListener((Menu.MenuClickListener) context);
        //main menu (search menu) has id as menu_bar; it is hidden here
        ViewGroup searchMenu = (ViewGroup) context.findViewById(R.id.menu_bar);
        searchMenu.setVisibility(View.GONE);
        ViewGroup searchMenuContainer = (ViewGroup) context.findViewById(R.id.page_content);
        menu2.container = searchMenuContainer;
        // The new menu is attached in place of the hidden menu_bar, with page_content set as its
        // container before the attach.
        menu2.attach(searchMenu);
        return menu2;
    }
}
