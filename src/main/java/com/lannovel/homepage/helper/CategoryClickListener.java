package com.lannovel.homepage.helper;

import com.lannovel.homepage.helper.model.HomePageGridResponse;

/**
 * Told when a category tile is chosen on a home or category page. tab is the home page tab that
 * was asked for, or null.
 */
public interface CategoryClickListener {

    void openCategory(long categoryId, HomePageTabs tab);

    /** A tile of the home page grid was clicked. */
    default void onGridItemClick(HomePageGridResponse.Grid grid) {
    }
}
