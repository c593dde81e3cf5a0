/*
 * Callback that reacts when the feed item at a given position is selected.
 */
package com.lannovel.ui.vapv2;

public interface FeedManager {

    void onFeedItemSelected(int position);
}
