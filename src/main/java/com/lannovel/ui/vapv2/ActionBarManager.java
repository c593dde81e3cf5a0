package com.lannovel.ui.vapv2;

import androidx.appcompat.app.AppCompatActivity;

import com.nhaarman.supertooltips.ToolTipRelativeLayout;

/**
 * The ad page's tool bar and menu.
 */
public interface ActionBarManager {

    /**
     * The ad at this pager position is now shown.
     */
    void attachAd(int position, VAPActivity activity);

    /**
     * The ad at this pager position is no longer shown.
     */
    void detachAd(int position, VAPActivity activity);

    boolean setupActionBar(AppCompatActivity activity, VAPLayout vapLayout);

    void cleanup();

    void showToolTip(ToolTipRelativeLayout layout);
}
