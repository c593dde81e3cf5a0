package com.lannovel.ui.myads;

import android.app.Activity;
import android.view.View;

import com.lannovel.models.myads.MyAdsResponse.MyAdsApplication.Ad;

/**
 * Handles jobs use cases
 */
public class JobsMyAdsMenuHelper extends BaseMyAdsMenuHelper
{
    public JobsMyAdsMenuHelper(Activity activity, View anchor, UseCaseHandlerFactory factory)
    {
        super(activity,anchor, factory);
    }

    /**
     * Hides the move to top item for jobs ads.
     *
     * @param ad ad for which the menu list is shown
     */
    @Override
    protected void handleMoveToTop(Ad ad)
    {
        // Hidden for every jobs ad, whatever the ad's state.
        txtMoveToTop.setVisibility(View.GONE);
    }

    /**
     * Hides the get more responses item for jobs ads.
     *
     * @param ad ad for which the menu is shown
     */
    @Override
    protected void handleGetMoreResponseItem(Ad ad)
    {
        // Hidden for every jobs ad, whatever the ad's state.
        txtGetMoreResponse.setVisibility(View.GONE);
    }
}
