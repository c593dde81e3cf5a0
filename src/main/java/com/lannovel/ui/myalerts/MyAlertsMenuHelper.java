/*
 * Handles the popup menu on an alert: each recognised item sends an analytics event, asks the
 * use-case factory for the matching handler and runs it with the anchor view. The factory and
 * anchorView must both be set before a menu item is clicked.
 */
package com.lannovel.ui.myalerts;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.myads.AdsListFactory;
import com.lannovel.ui.myads.MenuHelper;
import com.lannovel.ui.myads.UseCaseHandler;

public class MyAlertsMenuHelper implements MenuHelper, PopupMenu.OnMenuItemClickListener
{
    public PopupMenu popupMenu;

    public View anchorView;

    public FragmentActivity activity;

    public MyAlertsUseCaseHandlerFactory useCaseHandlerFactory;

    /**
     * Returns true only for the two known items, which tells PopupMenu the click was consumed. Any
     * other id returns false and does nothing.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.alert_info:
            {
                GATracker.trackEvent("lannovel", "lannovel_alert", "_menu_alertinfo_click");
                UseCaseHandler alertInfoHandler = useCaseHandlerFactory.createHandler(AdsListFactory.UseCaseTAG.ALERT_INFO);
                // The handler gets the anchor view, not the menu item, so it works from whatever
                // that view carries, such as its tag.
                alertInfoHandler.onClick(anchorView);
                return true;
            }
            case R.id.action_view_matching_ads:
            {
                GATracker.trackEvent("lannovel", "lannovel_alert", "_menu_view_matchingads_click");
                UseCaseHandler matchingAdsHandler = useCaseHandlerFactory.createHandler(AdsListFactory.UseCaseTAG.VIEW_MATCHING_ADS);
                matchingAdsHandler.onClick(anchorView);
                return true;
            }
            default:
            {
                return false;
            }
        }
    }
}
