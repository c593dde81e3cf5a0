/*
 * Shows a fixed array of ready-made card views as ViewPager pages. instantiateItem attaches the
 * view at each position and returns it as the page key, isViewFromObject matches by identity, and
 * destroyItem detaches it again.
 */
package com.lannovel.cars;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class FordCarAdapter extends PagerAdapter {
    View[] cardViews;

    public FordCarAdapter(View[] views) {
        this.cardViews = views;

    }

    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public int getCount() {
        // A null array gives zero pages, so instantiateItem is never called for it.
        return this.cardViews == null ? 0 : cardViews.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 95% of the pager width, leaving the edge of the next card visible.
        return 0.95f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = cardViews[position];
        container.addView(view);
        return view;
    }
}
