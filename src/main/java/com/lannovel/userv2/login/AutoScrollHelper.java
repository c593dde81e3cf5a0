package com.lannovel.userv2.login;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Moves a banner pager on to its next page at a fixed interval, back to the first page after the
 * last. Scrolling pauses while autoScrollEnabled is false and ends with stopAutoScroll.
 */
public class AutoScrollHelper implements Runnable {

    public static final long SCROLL_INTERVAL_MS = 4000;

    public final ViewPager viewPager;
    public boolean autoScrollEnabled = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    /** The time between two pages, SCROLL_INTERVAL_MS unless startAutoScroll is given another. */
    private long interval = SCROLL_INTERVAL_MS;

    public AutoScrollHelper(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(this);
        running = true;
        handler.postDelayed(this, interval);
    }

    /** Starts moving on every intervalMs milliseconds. */
    public void startAutoScroll(long intervalMs) {
        interval = intervalMs;
        startAutoScroll();
    }

    public void start() {
        startAutoScroll();
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (autoScrollEnabled && adapter != null && adapter.getCount() > 1) {
            int next = (viewPager.getCurrentItem() + 1) % adapter.getCount();
            viewPager.setCurrentItem(next, next != 0);
        }
        handler.postDelayed(this, interval);
    }
}
