package com.lannovel.old.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the older ad screens (view ad, ad preview): one ad per page, swiped sideways. Swiping
 * can be switched off (e.g. while a picture is zoomed); a touch the pager cannot take is ignored.
 */
public class ViewAdImageViewPager extends ViewPager {
    public boolean swipeEnabled = true;

    public ViewAdImageViewPager(Context context) {
        super(context);
    }

    public ViewAdImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return false;
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return false;
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
