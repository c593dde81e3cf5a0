/*
 * Lists the values an ad list entry exposes, mostly as strings; only isPremium returns a boolean
 * and getNoOfImages an int.
 */
package com.lannovel.homes.models.builder;

public interface AdListItemsProvider {
    String getId();
    String getPrice();
    String getTitle();
    String getSubtitle1();
    String getSubtitle2();
    String getSubtitle3();
    String getUserName();
    String getUserType();
    String getUserImageUrl();
    boolean isPremium();
    String isUserOnline();
    String getUserRating();
    String getCoverImageUrl();
    String getHistoryInfo();
    int getNoOfImages();
}
