package com.lannovel.homepage.helper;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.old.utils.GATracker;

import java.util.List;

/**
 * Counts which hero banner the user sees: each page shown is recorded once per turn of the
 * carousel position.
 */
public class RoleListener implements ViewPager.OnPageChangeListener {
    public final HeroModuleHelper helper;
    public final List ads;

    public RoleListener(HeroModuleHelper helper, List ads) {
        this.helper = helper;
        this.ads = ads;
    }

    @Override
    public void onPageSelected(int position) {
        if (ads != null && !ads.isEmpty()) {
            GATracker.trackEvent("lannovel", "lannovel_hp", "_hero_banner_view_" + (position % ads.size()));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
