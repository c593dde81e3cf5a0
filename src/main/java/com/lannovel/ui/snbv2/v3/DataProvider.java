package com.lannovel.ui.snbv2.v3;

/**
 * The screen that supplies the smart filter bar with its listing (the category, the query and the
 * applied filters); the bar reads them from SearchAndBrowseActivityV3.
 */
public interface DataProvider {
}
