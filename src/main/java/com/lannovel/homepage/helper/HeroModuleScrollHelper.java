/*
 * Touch listener that pauses the hero carousel's automatic paging while a finger is on the pager
 * and re-queues message 101 on release. HeroModuleHelper sets its pager, handler, active flag and
 * nextScrollTime.
 */
package com.lannovel.homepage.helper;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import handlers.ActivityMessageHandler;

public class HeroModuleScrollHelper implements View.OnTouchListener {
    public ViewPager pager;
    public ActivityMessageHandler scrollHandler;
    public boolean active;
    public long nextScrollTime;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            // Pause auto-scroll while the user touches the pager
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (active || scrollHandler.hasMessages(101)) {
                    scrollHandler.removeMessages(101);
                    active = false;
                }
                break;
            // Resume auto-scroll on release, not earlier than the scheduled time
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                active = true;
                long time = SystemClock.uptimeMillis();
                // Example: if nextScrollTime is 3000 ms ahead, the message is posted for that
                // uptime; if that time has passed, it is sent at once.
                if (time < nextScrollTime) {
                    scrollHandler.sendEmptyMessageAtTime(101, nextScrollTime);
                } else {
                    scrollHandler.sendEmptyMessage(101);
                }
                break;
            default:
                break;
        }

        return false;
    }
}
