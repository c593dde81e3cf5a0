/*
 * A scroll view that stops intercepting touches once it has scrolled away from its top, so its
 * children still receive them while it scrolls itself.
 */
package com.lannovel.ui.vapv2.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Interceptor to ensure scroll in view pager occurs only when widget is not close to its top.
 */
public class VAPScrollView extends ScrollView {
    public boolean touchIntercepted;
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Beyond 5 px the event goes to this view's own onTouchEvent but is not intercepted. The
        // flag lets the first event back near the top pass through as well, and an up event clears
        // it.
        if (getScrollY() > 5) {
            touchIntercepted = true;
            onTouchEvent(ev);
            return false;
        }
        if(touchIntercepted) {
            touchIntercepted = false;
            return false;
        }
        if(ev.getActionMasked() == MotionEvent.ACTION_UP) {
            touchIntercepted = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    protected VAPScrollView() {
        super(null);
    }

    public VAPScrollView(Context context) {
        super(context);
    }

    public VAPScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
