package com.lannovel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that tells its listener each time it scrolls sideways.
 */
public class LannovelHorizontalScrollView extends HorizontalScrollView {

    /** Told the new and the old horizontal scroll position on each scroll. */
    public interface HorizontalScrollListener {
        void onHorizontalScrolled(LannovelHorizontalScrollView scrollView, int l, int oldl);
    }

    private HorizontalScrollListener scrollListener;

    public LannovelHorizontalScrollView(Context context) {
        super(context);
    }

    public LannovelHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(HorizontalScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onHorizontalScrolled(this, l, oldl);
        }
    }
}
