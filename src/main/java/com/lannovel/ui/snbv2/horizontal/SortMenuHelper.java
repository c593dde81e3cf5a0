/*
 * Records the category id, empties the sort item's options and starts SortHandler fetching the
 * options for that category, passing itself and a callback object.
 */
package com.lannovel.ui.snbv2.horizontal;

import sortcallback.ActivityCallback;

import com.lannovel.ui.filterv2.base.SortHandler;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;

import java.util.ArrayList;

public class SortMenuHelper {
    public final SortMenuItem sortMenuItem;
    public long sortId;


    public SortMenuHelper(SortMenuItem sortMenuItem) {
        this.sortMenuItem = sortMenuItem;
    }


    public final void applySort(long catId, boolean fromGroup) {


        this.sortId = catId;

        // The old options are cleared before the fetch starts, so the previous category's sort
        // choices don't stay on the item.
        sortMenuItem.options = new ArrayList<>();
        SortHandler.fetchSortOptions(catId, fromGroup, this, new ActivityCallback(this, 20));
    }
}
