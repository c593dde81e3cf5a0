/*
 * Lays children out left to right in rows, wrapping to a new row when the next child and its
 * margins would pass the inner width, like inline text. onMeasure measures each child and adds up
 * row widths and heights to size the group. onLayout repeats the row split from the measured
 * sizes, keeps each row's children, height and starting x in three parallel lists, then places
 * children row by row. The group gravity aligns rows horizontally and the whole block vertically,
 * and a child's own gravity can move it down inside its row.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple Custom View for HTML Like Flow Layout.
 *
 */
@TargetApi(14)
public class FlowLayout extends ViewGroup {

    /**
     * Starts as top and start; setGravity keeps both axes set.
     */
    public int gravity = Gravity.TOP | Gravity.START;
    /**
     * These three lists are parallel and indexed by row; onLayout clears and refills them on each
     * pass.
     */
    public final ArrayList<List<View>> lines =new ArrayList<List<View>>();
    public final ArrayList<Integer> lineHeights =  new ArrayList<Integer>();
    public final ArrayList<Integer> lineStarts = new ArrayList<Integer>();

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * -1 means no per-child gravity; only the attribute constructor can set another value.
         */
        public int gravity = -1;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);
            try {
                gravity = a.getInt(0, -1);
            } finally {
                a.recycle();
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context,  attrs, 0);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout,
                0, 0);
        try {
            final int index = a.getInt(0, -1);
            // Only positive values are applied, so an attribute of 0 keeps the default gravity.
            if (index > 0) {
                setGravity(index);
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);

    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill both dimensions of the group.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this LayoutParams class passes, since onMeasure and onLayout cast every child's
        // params to it; the framework converts other params through generateLayoutParams(p).
        return p instanceof LayoutParams;
    }

    /**
     * Gets the gravity setting for all views in the FlowLayout.
     *
     * @return A combination of the {@link android.view.Gravity} constants.
     */
    public int getGravity() {
        return gravity;
    }

    /**
     * Set the gravity for the views in the FlowLayout. The gravity controls the
     * alignment of the view sub-elements.
     *
     * @param gravity A combination of the {@link android.view.Gravity} constants.
     *
     */
    @TargetApi(14)
    public void setGravity(int gravity) {
        // A missing axis is filled in before storing, so CENTER_HORIZONTAL alone becomes
        // CENTER_HORIZONTAL | TOP; the equality check runs on the value as passed, before those
        // defaults.
        if (this.gravity != gravity) {
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.START;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            this.gravity = gravity;
            requestLayout();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();
        lineStarts.clear();
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight();

        int linesHeight = getPaddingTop();
        int linesWidth = 0;
        int currentLineWidth = 0;
        int currentLineHeight = 0;
        List<View> lineViews = new ArrayList<View>();
        float horizontalGravityFactor;
        // The mask keeps only the absolute bits, so START counts as LEFT and END as RIGHT whatever
        // the layout direction; LEFT gives factor 0, RIGHT 1, CENTER_HORIZONTAL 0.5.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                horizontalGravityFactor = 0;
                break;
            case Gravity.RIGHT:
                horizontalGravityFactor = 1;
                break;
            case Gravity.CENTER_HORIZONTAL:
                horizontalGravityFactor = .5f;
                break;
            default:
                horizontalGravityFactor = 0;
        }

        // First pass: groups visible children into rows in child order without placing them.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // The row width here is getWidth() minus horizontal padding. A child wider than the row
            // on an empty line still triggers a break, so an empty line of height 0 is recorded
            // before it.
            if (currentLineWidth + lp.leftMargin + lp.rightMargin + childWidth > width) {
                lineHeights.add(currentLineHeight);
                lines.add(lineViews);
                // Free space in the row times the factor; with inner width 300, a 200-pixel row
                // and centered gravity, the row starts 50 pixels after the left padding.
                int lineMargin = (int) ((width - currentLineWidth) * horizontalGravityFactor);
                lineStarts.add(getPaddingLeft() + lineMargin);
                linesHeight += currentLineHeight;
                linesWidth = Math.max(linesWidth, currentLineWidth);

                currentLineHeight = 0;
                currentLineWidth = 0;
                lineViews = new ArrayList<>();
            }
            currentLineWidth += lp.leftMargin + lp.rightMargin + childWidth;
            currentLineHeight = Math.max(currentLineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }

        // The row still open after the loop is recorded too, so there is always at least one row,
        // even if it is empty.
        lineHeights.add(currentLineHeight);
        lines.add(lineViews);
        int lineMargin = (int) ((width - currentLineWidth) * horizontalGravityFactor);
        lineStarts.add(getPaddingLeft() + lineMargin);

        linesHeight += currentLineHeight;
        // linesWidth holds the widest line's width; it sizes MATCH_PARENT and unsized children
        // below.
        linesWidth = Math.max(linesWidth, currentLineWidth);

        // linesHeight counts top padding but not bottom, and height is the full view height; with
        // height 500, no padding and 200 pixels of rows, CENTER_VERTICAL shifts everything down
        // 150. Other vertical gravities add nothing.
        int verticalGravityMargin = 0;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                verticalGravityMargin = (height - linesHeight) / 2;
                break;
            case Gravity.BOTTOM:
                verticalGravityMargin = height - linesHeight;
                break;
        }

        int numLines = lines.size();
        int top = getPaddingTop();
        // Second pass: walks rows top to bottom and places each child just after the previous
        // child's right margin.
        for (int i = 0; i < numLines; i++) {
            currentLineHeight = lineHeights.get(i);
            lineViews = lines.get(i);
            int left = lineStarts.get(i);
            int childNum = lineViews.size();

            for (int j = 0; j < childNum; j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                // A MATCH_PARENT-height child is measured again to the row height less its
                // vertical margins; its width is the widest row for MATCH_PARENT, exactly lp.width
                // for a fixed size, and at most the widest row otherwise.
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    int childWidthMeasureSpec;
                    if (lp.width == LayoutParams.MATCH_PARENT) {
                        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(linesWidth, MeasureSpec.EXACTLY);
                    } else if (lp.width >= 0) {
                        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                    } else {
                        childWidthMeasureSpec =  MeasureSpec.makeMeasureSpec(linesWidth, MeasureSpec.AT_MOST);
                    }

                    int childHeight = currentLineHeight - lp.topMargin - lp.bottomMargin;
                    int childHeightMeasureSpec =  MeasureSpec.makeMeasureSpec(childHeight,
                            MeasureSpec.EXACTLY);
                    child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                }

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                int horizontalGravityMargin = 0;
                int gravity = lp.gravity;
                // Only an exact CENTER_VERTICAL, CENTER or BOTTOM value moves the child within its
                // row; combined values such as BOTTOM | LEFT leave the offset at 0. A 40-pixel
                // child in a 60-pixel row with CENTER sits 10 pixels down.
                if (Gravity.isVertical(gravity)) {
                    switch (gravity) {
                        case Gravity.CENTER_VERTICAL:
                        case Gravity.CENTER:
                            horizontalGravityMargin = (currentLineHeight - childHeight -
                                    lp.topMargin - lp.bottomMargin) / 2;
                            break;
                        case Gravity.BOTTOM:
                            horizontalGravityMargin = currentLineHeight - childHeight -
                                    lp.topMargin - lp.bottomMargin;
                            break;
                    }
                }

                // Both the block offset from the group gravity and the child's own offset are
                // added to the row top.
                child.layout(left + lp.leftMargin,
                        top + lp.topMargin + verticalGravityMargin + horizontalGravityMargin,
                        left + lp.leftMargin + childWidth,
                        top + lp.topMargin + childHeight + horizontalGravityMargin + verticalGravityMargin);
                left += lp.leftMargin + childWidth + lp.rightMargin;
            }

            top += currentLineHeight;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by this call is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // When the parent leaves height unspecified, children without a fixed height are measured
        // unbounded as well.
        boolean growHeight = (heightMode != MeasureSpec.UNSPECIFIED);

        int delegatedWidth = width;
        int delegatedHeight = 0;
        int maxWidth = 0;

        int currentLineWidth = 0;
        int currentLineHeight = 0;


        int paddingWidth = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();
        delegatedHeight += paddingHeight;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            boolean lastChild = (i == childCount - 1);

            if (child.getVisibility() == GONE) {
                // A GONE last child still closes the open row, so that row's height is counted.
                if (lastChild) {
                    maxWidth = Math.max(maxWidth, currentLineWidth);
                    delegatedHeight += currentLineHeight;
                }
                continue;
            }

            // This first measure uses the space taken so far; the child is measured again below
            // with its own specs, and that second result is the one used.
            measureChildWithMargins(child, widthMeasureSpec, currentLineWidth, heightMeasureSpec, delegatedHeight);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = lp.leftMargin + lp.rightMargin;

            // Width is bounded by the inner width less margins: exactly that for MATCH_PARENT,
            // exactly lp.width for a fixed size, at most that otherwise. Height is bounded by the
            // full spec height, with padding not removed.
            int childWidthMeasureSpecSize = width - lp.leftMargin - lp.rightMargin;
            int childWidthMeasureSpecMode = MeasureSpec.AT_MOST;
            if (lp.width == LayoutParams.MATCH_PARENT) {
                childWidthMeasureSpecMode = MeasureSpec.EXACTLY;
            } else if (lp.width >= 0) {
                childWidthMeasureSpecSize = lp.width;
                childWidthMeasureSpecMode = MeasureSpec.EXACTLY;
            }
            int childHeightMeasureSpecSize = height;
            int childHeightMeasureSpecMode = MeasureSpec.AT_MOST;
            if (lp.height >= 0) {
                childHeightMeasureSpecSize = lp.height;
                childHeightMeasureSpecMode = MeasureSpec.EXACTLY;
            } else if (!growHeight) {
                childHeightMeasureSpecSize = 0;
                childHeightMeasureSpecMode = MeasureSpec.UNSPECIFIED;
            }
            child.measure(MeasureSpec.makeMeasureSpec(childWidthMeasureSpecSize, childWidthMeasureSpecMode),
                    MeasureSpec.makeMeasureSpec(childHeightMeasureSpecSize, childHeightMeasureSpecMode));
            childWidth += child.getMeasuredWidth();

            // Same wrap rule as onLayout: the child opens a new row of its own height, and the
            // closed row adds to the height and may widen maxWidth. With inner width 300 and
            // children 120, 120 and 120 wide and 40, 50 and 30 high, the rows come out 240x50 and
            // 120x30.
            if (currentLineWidth + childWidth > delegatedWidth) {
                maxWidth = Math.max(maxWidth, currentLineWidth);
                delegatedHeight += currentLineHeight;
                currentLineWidth = childWidth;
                currentLineHeight = lp.topMargin + lp.bottomMargin + child.getMeasuredHeight();
            } else {
                currentLineWidth += childWidth;
                currentLineHeight = Math.max(currentLineHeight,
                        lp.topMargin + lp.bottomMargin + child.getMeasuredHeight() );
            }

            // The open row is counted only at the last child, so with no children the result is
            // just the padding in each direction.
            if (lastChild) {
                maxWidth = Math.max(maxWidth, currentLineWidth);
                delegatedHeight += currentLineHeight;
            }
        }

        maxWidth += paddingWidth;
        // Under EXACTLY the full spec size is used; otherwise the widest line
        // plus horizontal padding.
        int measuredWidth = widthMode ==  MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : maxWidth;
        // Only EXACTLY uses the spec height; AT_MOST and UNSPECIFIED both give the summed rows
        // plus vertical padding, 80 plus padding in the example above.
        int measuredHeight = heightMode == MeasureSpec.EXACTLY ? height : delegatedHeight;

        setMeasuredDimension(measuredWidth, measuredHeight);


    }
}
