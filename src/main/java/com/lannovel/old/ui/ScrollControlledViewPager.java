/*
 * A ViewPager whose swiping turns off when a named "gallery shown" event arrives on the default
 * EventBus and back on when a "gallery hidden" event arrives. It is subscribed only while attached
 * to a window. While paging is disabled, both touch hooks report the event as unhandled, so no
 * page drag starts.
 */
package com.lannovel.old.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.events.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Vap view pager which can be enabled/disabled programmatically.
 * By default it is enabled.
 */
public class ScrollControlledViewPager extends ViewPager {

	/**
	 * Paging starts enabled, and only onEvent changes it.
	 */
	public boolean pagingEnabled = true;

	public ScrollControlledViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration on attach is paired with unregistration on detach. Without the pair, the
		// bus would keep delivering to, and referencing, a detached view.
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

    /**
     * With priority 1, this subscriber receives each event before default-priority subscribers on
     * the same thread mode. Events with an empty name, or with any other name, leave the flag
     * unchanged.
     */
    @Subscribe(priority = 1)
    public void onEvent(Event event) {
        if (!TextUtils.isEmpty(event.name)) {
            if (event.name.equals("event_vap_gallery_hidden")) {
                this.pagingEnabled = true;
            } else if (event.name.equals("event_vap_gallery_shown")) {
                this.pagingEnabled = false;
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits: when paging is off, the pager's own handling is skipped entirely.
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }
}
