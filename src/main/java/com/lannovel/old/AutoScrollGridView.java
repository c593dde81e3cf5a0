/*
 * A GridView that watches its own scrolling for two jobs: marking when the user nears the end of
 * the data, and sliding an outer header out while scrolling forward and back in when scrolling
 * back or resting at the top. onScroll and onScrollStateChanged share the status,
 * lastScrollPosition, headerHidden and headerHeight fields, and both drive MyCustomAnimation on
 * the header passed to setOuterHeader. setAdapter resets the position tracking, and
 * ScrollInterface passes scroll events to one outside listener.
 */
package com.lannovel.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.lang.ref.WeakReference;

public class AutoScrollGridView extends GridView implements AbsListView.OnScrollListener {
    /**
     * Status 0 arms the near-end check in onScroll, which moves it to 3; onScrollStateChanged puts
     * it back to 0 on a non-idle state unless it is 1 or 3.
     */
    public int status;
    /**
     * Held weakly so the grid does not keep the header alive; every use checks both the reference
     * and what it points to.
     */
    public WeakReference<View> outerHeader;
    /**
     * Index just past the last visible item at the previous onScroll; set to 0 by setAdapter,
     * which skips the hide check once.
     */
    public int lastScrollPosition;
    public boolean headerHidden;
    public int headerHeight;

    public ScrollInterface scrollListener;

    public int getStatus() {
        return status;
    }


    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                               int totalItemCount) {
        // Fires only while armed and when the list is longer than the screen. Example: first 10, 6
        // visible, 24 total gives 16 >= 24 - 8, so status becomes 3.
        if (status == 0 && totalItemCount > 0 && totalItemCount > visibleItemCount) {

            // Number of items before the end of the list at which the status changes
            final int delta = 8;

            if (firstVisibleItem + visibleItemCount >= totalItemCount - delta) {
                synchronized (this) {
                    // so it does not execute a second time
                    status = 3;
                    getCount();
                }

            }
        }

        if (visibleItemCount < totalItemCount) {
            int maxFirsVisibleItem = firstVisibleItem + visibleItemCount;
            // The bottom edge moved down since the last call (for example 12 to 14), so the header
            // collapses with direction 1; the opposite test below expands it with direction 0 when
            // the edge moves up.
            if (lastScrollPosition > 0 && lastScrollPosition < maxFirsVisibleItem && !headerHidden
                    && outerHeader != null && outerHeader.get() != null) {
                headerHidden = true;
                Animation ani = new MyCustomAnimation(outerHeader.get(), 1, headerHeight);
                outerHeader.get().clearAnimation();
                outerHeader.get().startAnimation(ani);
            }
            if (lastScrollPosition > maxFirsVisibleItem && headerHidden
                    && outerHeader != null && outerHeader.get() != null) {
                headerHidden = false;
                Animation ani = new MyCustomAnimation(outerHeader.get(), 0, headerHeight);
                outerHeader.get().clearAnimation();
                outerHeader.get().startAnimation(ani);
            }
            lastScrollPosition = maxFirsVisibleItem;
        }

        if (scrollListener != null) {
            scrollListener.onScrolled();
        }
    }

    public int getListId() {
        return 0;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    	if (scrollState != 0 && 1 != status && 3 != status) {
    		status = 0;
    	}
    	if (scrollListener != null) {
			scrollListener.onScrollStarted();
			scrollListener.onScrollStopped();
    	}
    	
    	if (outerHeader != null && outerHeader.get() != null) {
    		// Measured only once per adapter, because setAdapter sets it back to 0 while the header
    		// is shown (a hidden header keeps its height). A header not
    		// yet laid out measures 0 and is read again on the next change.
    		if (headerHeight == 0) {
    			headerHeight = outerHeader.get().getHeight();
    		}
    		// Coming to rest at the very top reveals a hidden header even if the last scroll step
    		// moved the edge down.
    		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && getFirstVisiblePosition() == 0 && headerHidden) {
    			Animation ani = new MyCustomAnimation(outerHeader.get(), 0, headerHeight);
    			outerHeader.get().clearAnimation();
    			outerHeader.get().startAnimation(ani);
    			headerHidden = false;
    		}
    	}
    }

    protected AutoScrollGridView() {
        super(null);
    }

    public AutoScrollGridView(Context context) {
        super(context);
    }

    public AutoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomScrollStateListener(ScrollInterface scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
    }

    public void setOuterHeader(View v) {
        this.outerHeader = new WeakReference<View>(v);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // New data starts position tracking afresh, so the first onScroll does not compare against
        // the old list.
        lastScrollPosition = 0;
        if (!headerHidden)
            headerHeight = 0;
        super.setAdapter(adapter);
    }

    /**
     * Creates an animation that shrinks or expands a view.
     */
    public static class MyCustomAnimation extends Animation {
        public final View view;
        public final int targetHeight;
        /**
         * The header's own params object, edited in place on every frame; the header's parent must
         * give it LinearLayout params or the cast throws.
         */
        public final LinearLayout.LayoutParams layoutParams;
        public final int direction;

        public MyCustomAnimation(View view, int dir, int targetHeight) {
            setDuration(800);

            this.view = view;
            this.targetHeight = targetHeight;

            layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            direction = dir;
            // The start height is set at once: 0 for expand, with the view made visible, or full
            // height for collapse, so the first frame starts from that size.
            if (dir == 0) {
                layoutParams.height = 0;
                view.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = this.targetHeight;
            }
        }

        @Override
        public final void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Height is scaled by progress: with targetHeight 120 at 0.25, expanding gives 30 and
            // collapsing gives 90.
            if (interpolatedTime < 1.0f) {
                if (direction == 0) {
                    layoutParams.height = (int) (targetHeight * interpolatedTime);
                } else {
                    layoutParams.height = (int) (targetHeight * (1 - interpolatedTime));
                }

                view.requestLayout();
            } else {
                if (direction == 0) {
                    layoutParams.height = targetHeight;
                    view.requestLayout();
                } else {
                    // Collapse ends with the view GONE; the expand constructor makes it VISIBLE
                    // again.
                    view.setVisibility(View.GONE);
                    view.requestLayout();
                }
            }
        }

    }

    public interface ScrollInterface {
        public void onScrollStarted();
        public void onScrolled();
        public void onScrollStopped();
    }
}
