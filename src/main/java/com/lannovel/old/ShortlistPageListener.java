package com.lannovel.old;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the shortlist screen on the page the user is on: a page scrolled to becomes the selected
 * tab and the page that reloads return to. As a click listener (login done, refresh) it reloads
 * the page shown.
 */
public class ShortlistPageListener implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public final MyShortlistActivity activity;

    public ShortlistPageListener(MyShortlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectedTab = position;
        activity.pendingPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        activity.loadShortlist(true);
    }
}
