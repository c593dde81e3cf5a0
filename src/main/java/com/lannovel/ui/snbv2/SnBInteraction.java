package com.lannovel.ui.snbv2;

import com.lannovel.old.adapters.SnBAdapter;

/**
 * This interface defines communication between {@link View} and {@link SearchAndBrowseActivity}.
 */
public interface SnBInteraction {

    /**
     * To disable Search & Browse user interaction
     *
     * @param enabled : true to enable
     */
    void setInteractionEnabled(final boolean enabled);

    /**
     * To add click listener
     *
     * @param clickListener : Click listener for Search and Browse activity
     */
    void setClickListener(final SnBAdapter.SnBClickListener clickListener);

    /**
     * To add show or hide progress
     *
     * @param visible : true to show progress
     *
     */
    void setProgressVisible(final boolean visible);
}
