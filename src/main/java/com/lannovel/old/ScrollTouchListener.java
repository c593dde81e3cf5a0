package com.lannovel.old;

import android.view.MotionEvent;
import android.view.View;

/**
 * 0: the scrolling feature list of the gold plans page keeps the gesture while the finger is
 * down, so the page holding it does not take the scroll over.
 */
public class ScrollTouchListener implements View.OnTouchListener {

    public final int kind;

    public ScrollTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 0 && view.getParent() != null) {
            int action = event.getActionMasked();
            view.getParent().requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        return false;
    }
}
