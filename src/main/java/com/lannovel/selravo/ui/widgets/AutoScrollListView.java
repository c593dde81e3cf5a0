package com.lannovel.selravo.ui.widgets;

import observers.AdapterDataObserver;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

import runnables.ExpandCollapseRunnable;
import listeners.CardFormWatcher;

/**
 * ListView view that can scroll horizontally.
 */
public class AutoScrollListView extends AdapterView<ListAdapter> {
    /**
     * fillGap fetches leftIndex and then decrements it, so it is the next index to add on the
     * left; -1 means nothing remains there.
     */
    public int leftIndex = -1; // Logical 0-based index of leftmost view (left of screen)
    /**
     * Likewise the next index to add on the right; the children shown span leftIndex + 1 to
     * rightIndex - 1.
     */
    public int rightIndex = 0; // Logical 0-based index of rightmost view (right of screen)
    /**
     * Stays unbounded until the last adapter item has been added, then is set by fillGap.
     */
    public int maxScrollX = Integer.MAX_VALUE; // Furthest right we can go

    public int leftOffset = 0; // Left position of the leftmost child
    public static final int INITIAL_OFFSET = 0;
    public ListAdapter adapter;
    /**
     * Removed children are offered here and polled as convertView; an empty queue yields null, so
     * the adapter makes a new view.
     */
    public final LinkedList<View> recycledViews =
            new LinkedList<View>(); // List of recycled views (for reuse).
    public int scrollX; // Current scroll location of the view
    public int lastScrollX; // Last location during a layout pass
    public Scroller scroller; // Helper to make scrolling easier
    public GestureDetector gestureDetector;

    /**
     * Construct the view. Sets up the scroller, gesture detector and initializes internals.
     */
    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Setup an initialization.
        reset();


    }

    // Standard Android overrides
    // --------------------------------------------------------------------------------------------

    /**
     * Get the adapter we are using. Part of implementation of AdapterView.
     *
     * @return Our current adapter (which was specified in {@link #setAdapter(ListAdapter)}).
     */
    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Get the selected view. We never have a selection so this should always be null. Required for
     * implementation of AdapterView.
     *
     * @return <code>null</code> always.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    public final AdapterDataObserver dataSetObserver = new AdapterDataObserver(this, 9);

    /**
     * Set the adapter for us to use.
     *
     * @param adapter The adapter we wish to use.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {

        // Unregister from the old adapter and reference the new one.
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);

        // initalize internals, drop the current children and request the view to relayout.
        synchronized (this) {
            // Reset, child removal and the relayout request run under the view's lock, which reset
            // and onLayout also take.
            reset();
            removeAllViewsInLayout();
            requestLayout();
        }
    }

    public AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Set the on item click listener. This is part of the implementation of the AdapterView.
     *
     * @param listener The listener we want to notify on a click of an item.
     */
    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public AdapterView.OnItemLongClickListener onItemLongClickListener;

    /**
     * Set the on item long click listener. This is part of the implementation of the AdapterView UI
     * component.
     *
     * @param listener The listener we want to notify on a long click of an item.
     */
    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public AdapterView.OnItemSelectedListener onItemSelectedListener;

    /**
     * Set the on item selected listener. This is part of the implementation of the AdapterView UI
     * component.
     *
     * @param listener The listener we want to notify on a selection of an item.
     */
    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Sets the current selection to the item at the specified position.
     *
     * @param pos the position to select
     */
    @Override
    public void setSelection(int pos) {
        // Not implemented.
    }

    /**
     * Dispatch the touch event to the underlying components and then to the gesture detector.
     * Part of the implementation of view.
     *
     * @param ev The touch event we are going to dispatch.
     * @return Did something get consumed the event?
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The gesture detector sees every event even when a child consumed it; the result is true
        // if either handled it.
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    // AutoScrollListView internal methods
    // --------------------------------------------------------------------------------------------

    /**
     * Add a child view to the horizontal scrolling list.
     *
     * @param child The child we want to add.
     */
    public final void addChild(View child, int posFromLeft) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        }
        // Index -1 appends at the right end, 0 inserts at the left.
        addViewInLayout(child, posFromLeft, params, true);
        // Measured at once because fillGap reads the measured width as soon as this returns; the
        // child may be at most as large as this view.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    /**
     * Responsible for putting views into the existing container. Will add views to the left and/or
     * right as appropriate.
     *
     * @param deltaX The amount of horizontal scroll.
     */
    public final void fillGap(int deltaX) {
        View rightChild = getChildAt(getChildCount() - 1);
        int right = (rightChild != null) ? rightChild.getRight() : 0;

        // Fill to the right.
        while (right + deltaX < getWidth() && rightIndex < adapter.getCount()) {
            View view = adapter.getView(rightIndex, recycledViews.poll(), this);
            addChild(view, -1);
            right += view.getMeasuredWidth();

            // Check for the end of the bar.
            if (rightIndex == adapter.getCount() - 1)
                maxScrollX = lastScrollX + right - getWidth();
            if (maxScrollX < 0)
                maxScrollX = 0;

            rightIndex++;
        }

        View leftChild = getChildAt(0);
        int left = (leftChild != null) ? leftChild.getLeft() : 0;

        // Fill to the left.
        while (left + deltaX > 0 && leftIndex >= 0) {
            View view = adapter.getView(leftIndex, recycledViews.poll(), this);
            addChild(view, 0);
            left -= view.getMeasuredWidth();
            leftIndex--;

            // Keeps leftOffset at the left edge of the new leftmost child so onLayout places it
            // before the others.
            leftOffset -= view.getMeasuredWidth();
        }
    }

    /**
     * Resets the internal state as if we were starting from scratch. Will set scroll position to zero
     * and will zero-init all the items.
     */
    public final synchronized void reset() {
        leftIndex = -1;
        rightIndex = 0;

        leftOffset = AutoScrollListView.INITIAL_OFFSET;
        lastScrollX = scrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
        // Every reset makes a new scroller and detector, so a fling in progress stops.
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    /**
     * Removes off-screen views and recycles them.
     *
     * @param deltaX How far have we scrolled.
     */
    public final void recycleOffscreenViews(int deltaX) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + deltaX <= 0) {
            // Shifts leftOffset by the removed width so the remaining children stay where they
            // were.
            leftOffset += child.getMeasuredWidth();
            recycledViews.offer(child);

            removeViewInLayout(child);
            leftIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // A child starting at or past the right edge is removed and rightIndex steps back so
        // fillGap can fetch it again.
        while (child != null && child.getLeft() + deltaX >= getWidth()) {
            recycledViews.offer(child);

            removeViewInLayout(child);
            rightIndex--;

            child = getChildAt(getChildCount() - 1);
        }
    }

    // Overrides
    // --------------------------------------------------------------------------------------------

    /**
     * Add the needed views and layout them correctly assuming the scroll and deferences have already
     * been set.
     *
     * @param changed Have we changed size
     * @param left    left side of view
     * @param top     top of view
     * @param right   right side of view
     * @param bottom  bottom of view
     */
    @Override
    public final synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null)
            return;

        if (needsReset) {
            // Children are rebuilt from index 0; keeping the old scroll makes dx equal to minus
            // that scroll, so they are shifted back to the same visible place.
            int lastScroll = lastScrollX;
            reset();
            removeAllViewsInLayout();
            scrollX = lastScroll;
            needsReset = false;
        }

        // Check the scroller.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }

        // Check for out of bounds scrolling.
        if (scrollX <= 0) {
            scrollX = 0;
            scroller.forceFinished(true);
        }
        if (scrollX >= maxScrollX) {
            scrollX = maxScrollX;
            scroller.forceFinished(true);
        }
        // Children move opposite to the scroll change: scrolling forward 30 pixels gives dx = -30.
        int dx = lastScrollX - scrollX;


        // Recycling runs before filling so the gap is measured against the children that remain.
        recycleOffscreenViews(dx);


        // Fill the gap.
        fillGap(dx);

        // Layout correctly.
        if (getChildCount() > 0) {
            int curX = leftOffset + dx;
            leftOffset = curX;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(curX, 0, curX + childWidth, child.getMeasuredHeight());
                // Each child's right padding is added again as space before the next child.
                curX += childWidth + child.getPaddingRight();
            }
        }


        // Set our last location.
        lastScrollX = scrollX;

        // If the scroller isn't finished, we still need to process we have moved.
        if (!scroller.isFinished()) {
            // While the scroller still runs, another pass is posted so the fling keeps moving.
            post(new ExpandCollapseRunnable(this, 21));
        }
    }

    /**
     * The gesture listener for the scroller.
     */
    public final CardFormWatcher gestureListener = new CardFormWatcher(this);
    public boolean needsReset = false; // Indicate the the view needs to be reset.

}
