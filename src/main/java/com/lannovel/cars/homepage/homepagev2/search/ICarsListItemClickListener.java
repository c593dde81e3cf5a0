/*
 * Callback contract that receives the search list item that was clicked.
 */
package com.lannovel.cars.homepage.homepagev2.search;

public interface ICarsListItemClickListener {
    void onItemClick(ICarsSearchListItem iCarsSearchListItem);
}
