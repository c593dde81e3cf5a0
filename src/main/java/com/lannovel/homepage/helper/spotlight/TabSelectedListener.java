package com.lannovel.homepage.helper.spotlight;

import com.google.android.material.tabs.TabLayout;

/**
 * Picking a category tab of the spotlight module shows that category's spotlight ads.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final SpotlightAdsHelper helper;

    public TabSelectedListener(SpotlightAdsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        helper.selectedId = String.valueOf(tab.getTag());
        helper.showAds();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
