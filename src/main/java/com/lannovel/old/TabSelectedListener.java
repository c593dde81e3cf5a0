package com.lannovel.old;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.old.utils.GATracker;

/**
 * The tabs of the shortlist screen: a tab picked shows its page and is remembered as the page to
 * come back to.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MyShortlistActivity activity;

    public TabSelectedListener(MyShortlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        activity.selectedTab = position;
        activity.pendingPage = position;
        if (activity.viewPager != null && activity.viewPager.getCurrentItem() != position) {
            activity.viewPager.setCurrentItem(position);
        }
        GATracker.trackEventGA("lannovel", "lannovel_shortlist", "_tab_" + position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        activity.loadShortlist(true);
    }
}
