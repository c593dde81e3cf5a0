/*
 * Builds a row of weighted menu items separated by dividers. On clicks it sets or clears
 * filtersApplied on the linked NewCarsSnBHelper and has that helper's activity rebuild the options
 * menu.
 */
package com.lannovel.cars.newcars.snb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

public class NewCarsMenu extends Menu {

    public NewCarsSnBHelper snbHelper;
    /** The view of the menu's item (its filter counts are shown on it). */
    public ViewGroup contentView;

    @Override
    public final void onViewClicked(View view) {
        // snbHelper must be set before any click. A click on the menu view sets the flag and a
        // click on an item clears it; invalidateOptionsMenu makes the activity rebuild its options
        // menu so it can reflect the flag.
        NewCarsSnBHelper snbHelper = this.snbHelper;
        snbHelper.filtersApplied = true;
        snbHelper.activity2.invalidateOptionsMenu();
    }

    @Override
    public final void onItemClicked(View view, MenuItem item) {
        NewCarsSnBHelper snbHelper = this.snbHelper;
        snbHelper.filtersApplied = false;
        snbHelper.activity2.invalidateOptionsMenu();
    }

    @Override
    public final void populateMenu(ViewGroup parent) {

        int itemCount = 0;
        float weightSum = 0.0f;
        for (MenuItem item : menuItems) {
            ++itemCount;

            // Insert divider from second view onwards
            if (itemCount >= 2)
                parent.addView(createDivider());

            int menuLayout = item.layoutId;
            View menuItem = inflater.inflate(menuLayout, parent, false);
            weightSum += item.weight;
            // Zero width with a weight shares the row by weight: weights 1 and 2 with a weightSum
            // of 3 give a third and two thirds.
            menuItem.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, item.weight));

            // Overwritten for each item, so after the loop it holds the last item's view.
            contentView = (ViewGroup) menuItem;
            menuItem.setTag(item);
            Menu.setupItemView(menuItem);
            parent.addView(menuItem);
            menuContainer = parent;
        }

        if (parent instanceof LinearLayout) {
            ((LinearLayout) parent).setWeightSum(weightSum);
        }
    }


    public static class MenuBuilder {
        public NewCarsMenu menu;
    }
}
