package com.lannovel.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Gestures on the carousel: a swipe shows the next or previous item, a tap opens the shown one. */
public class FlipperGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final NetworkViewFlipper flipper;

    public FlipperGestureListener(NetworkViewFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (flipper.getChildCount() < 2 || Math.abs(velocityX) < Math.abs(velocityY)) {
            return false;
        }
        if (velocityX < 0) {
            flipper.showNext();
        } else {
            flipper.showPrevious();
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        View current = flipper.getCurrentView();
        if (current != null) {
            flipper.onClick(current);
            return true;
        }
        return false;
    }
}
