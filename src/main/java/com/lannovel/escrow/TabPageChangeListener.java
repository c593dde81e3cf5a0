package com.lannovel.escrow;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.old.utils.GATracker;

/** Counts which tab (buying or selling) of the user's offers is opened. */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
    public final OrderHistoryTabs tabs;

    public TabPageChangeListener(OrderHistoryTabs tabs)
    {
        this.tabs = tabs;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        GATracker.trackEvent("lannovel", "lannovel_myoffers", position == 0 ? "_buying_tab" : "_selling_tab");
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
