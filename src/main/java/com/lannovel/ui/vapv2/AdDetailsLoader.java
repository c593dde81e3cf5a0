package com.lannovel.ui.vapv2;

import callbacks.AdDetailsCallback;

/**
 * Loads the details of the ad at a pager position.
 */
public interface AdDetailsLoader {

    enum FetchStatus {
        STATUS_INIT,
        STATUS_INPROGRESS,
        STATUS_COMPLETED
    }

    /**
     * Hands the ad at this position to the callback: at once when it is loaded, else once the
     * request returns.
     */
    void onDetailsLoaded(Integer position, AdDetailsCallback callback);

    /**
     * The page at this position goes away: its pending request and callback are dropped.
     */
    void onStatusChanged(int position);
}
