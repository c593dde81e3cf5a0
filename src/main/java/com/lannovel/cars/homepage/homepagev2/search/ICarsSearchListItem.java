/*
 * Contract for search list entries giving view type, display name and image URL.
 */
package com.lannovel.cars.homepage.homepagev2.search;

public interface ICarsSearchListItem {
    int getViewType();

    String getName();

    String getImageUrl();
}
