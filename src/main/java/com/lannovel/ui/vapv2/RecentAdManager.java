/*
 * Callback invoked with the position of the recent ad that was selected.
 */
package com.lannovel.ui.vapv2;

public interface RecentAdManager {

    void onRecentAdSelected(int position);
}
