/*
 * Declares no members; T is the item type, which MyAdsMenuHelperFactory fixes to the my-ads Ad.
 */
package com.lannovel.ui.myads;

public interface MenuHelperFactory<T> {
}
