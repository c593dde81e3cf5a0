/*
 * Lays out children left to right in rows, starting a new row whenever the next child's width plus
 * horizontal margins would pass the inner width. onMeasure applies the same wrap rule to size each
 * child, and reports the widest row and the sum of the row heights. onLayout then regroups the
 * measured children into rows and stores each row's children, height and starting x in three
 * parallel lists. The container's gravity shifts each row sideways and the whole block up or down,
 * while each child's own gravity places it inside its row. Children whose height is MATCH_PARENT
 * are remeasured during layout to fill their row.
 */
package com.lannovel.old.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.AppResources;

import java.util.ArrayList;

@TargetApi(14)
public class FlowLayout extends ViewGroup {

    /**
     * Margin params plus a per-child gravity that is read only for vertical placement inside a
     * row; -1 means none, and such a child sits at the top of its row.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public int gravity;

        public LayoutParams(int width, int height) {
            super(width, height);
            this.gravity = -1;
        }

        /**
         * Gravity keeps the int field default of 0 here; generateLayoutParams(AttributeSet)
         * overwrites it right after construction.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }
    }

    /**
     * Container gravity, normalized by setGravity so that it has both a horizontal and a vertical
     * part; onLayout reads only its low three bits and the bits under 112.
     */
    public int gravity;
    /**
     * Parallel per-row lists that onLayout rebuilds on each pass: entry i of rows, rowHeights and
     * rowStarts describes the same row, so all three must be appended together.
     */
    public final ArrayList rows;
    public final ArrayList rowHeights;
    public final ArrayList rowStarts;

    public FlowLayout(Context context) {
        super(context, null, 0);
        // The default gravity is assigned directly, bypassing setGravity; a themed value read
        // below can replace it.
        this.gravity = 8388659;
        this.rows = new ArrayList();
        this.rowHeights = new ArrayList();
        this.rowStarts = new ArrayList();
        // With a null attribute set, only theme and default values are read; a positive gravity
        // goes through setGravity so it gets normalized and requests a layout.
        TypedArray array = context.obtainStyledAttributes(null, AppResources.styleable.FlowLayout, 0, 0);
        try {
            int gravity = array.getInt(0, -1);
            if (gravity > 0) {
                setGravity(gravity);
            }
        } finally {
            array.recycle();
        }
    }

    public int getGravity() {
        return this.gravity;
    }

    @Override // android.view.ViewGroup
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // The two-int constructor sets gravity to -1, so these default params fill the parent with
        // no row gravity.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override // android.view.ViewGroup
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height carry over, because the argument's static type selects the
        // ViewGroup.LayoutParams constructor of MarginLayoutParams; margins start at 0.
        LayoutParams result = new LayoutParams(p);
        result.gravity = -1;
        return result;
    }

    @Override // android.view.ViewGroup
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams result = new LayoutParams(getContext(), attrs);
        result.gravity = -1;
        // A missing attribute makes getInt return -1, so the child keeps the 'none' value.
        TypedArray array = getContext().obtainStyledAttributes(attrs, AppResources.styleable.FlowLayout_LayoutParams);
        try {
            result.gravity = array.getInt(0, -1);
            return result;
        } finally {
            array.recycle();
        }
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        float rowGravity;
        // Lists are cleared first because each layout pass regroups the children from scratch
        // using their current measured sizes.
        this.rows.clear();
        this.rowHeights.clear();
        this.rowStarts.clear();
        // width is the inner width that rows wrap against; height is the full height, compared
        // below with contentHeight, which already includes both paddings.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight();
        int childTop = getPaddingTop();
        ArrayList row = new ArrayList();
        // The low three bits choose the share of a row's leftover width placed before it: 1 gives
        // 0.5, 5 gives 1.0, and any other value gives 0.
        int horizontalGravity = this.gravity & 7;
        if (horizontalGravity == 1) {
            rowGravity = 0.5f;
        } else if (horizontalGravity != 5) {
            rowGravity = 0.0f;
        } else {
            rowGravity = 1.0f;
        }
        int rowWidth = 0;
        int rowHeight = 0;
        int index = 0;
        while (index < getChildCount()) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Both sizes include margins, so the wrap test and the row height use the same
                // arithmetic as onMeasure.
                int measuredWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                // Start a new row when the child does not fit into the current one
                if (rowWidth + measuredWidth > width) {
                    this.rowHeights.add(Integer.valueOf(rowHeight));
                    this.rows.add(row);
                    // Closing a row records its start x. Example: inner width 200, row width 150
                    // and share 0.5 give paddingLeft + 25. If the first child is wider than the
                    // inner width, an empty row of height 0 is closed, and it adds nothing to
                    // childTop.
                    this.rowStarts.add(Integer.valueOf(getPaddingLeft() + ((int) (((float) (width - rowWidth)) * rowGravity))));
                    childTop += rowHeight;
                    rowHeight = 0;
                    rowWidth = 0;
                    row = new ArrayList();
                }
                rowWidth += measuredWidth;
                // The row height is that of the tallest child, margins included.
                rowHeight = Math.max(rowHeight, childHeight);
                row.add(child);
            }
            index++;
        }
        // The open row is flushed after the loop, so rows holds at least one row, possibly empty,
        // even when no child is visible.
        this.rowHeights.add(Integer.valueOf(rowHeight));
        this.rows.add(row);
        this.rowStarts.add(Integer.valueOf(getPaddingLeft() + ((int) (((float) (width - rowWidth)) * rowGravity))));
        // childTop started at paddingTop and grew by each closed row, so this is the full content
        // height including both paddings.
        int contentHeight = childTop + rowHeight + getPaddingBottom();
        int yFreeSpace = 0;
        // The bits under 112 place the whole block: 16 adds half the free space, 80 adds all of
        // it, and any other value adds none. Example: height 300 and content 200 give 50 for 16.
        // Free space is negative when the content is taller.
        int verticalGravity = this.gravity & 112;
        if (verticalGravity == 16) {
            yFreeSpace = height - contentHeight;
            yFreeSpace /= 2;
        } else if (verticalGravity == 80) {
            yFreeSpace = height - contentHeight;
        }
        int numberOfRows = this.rows.size();
        // rowTop restarts at paddingTop; yFreeSpace is added to each child instead of being folded
        // into rowTop.
        int rowTop = getPaddingTop();
        int rowNumber = 0;
        while (rowNumber < numberOfRows) {
            int currentRowHeight = ((Integer) this.rowHeights.get(rowNumber)).intValue();
            ArrayList currentRow = (ArrayList) this.rows.get(rowNumber);
            int x = ((Integer) this.rowStarts.get(rowNumber)).intValue();
            int numberOfChildren = currentRow.size();
            int j = 0;
            while (j < numberOfChildren) {
                View child = (View) currentRow.get(j);
                if (child.getVisibility() != View.GONE) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    // Children matching the parent's height are stretched to the row height
                    if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        // The child is remeasured with the row height minus its vertical margins
                        // as an exact height. The width falls back to the content width, as in
                        // onMeasure.
                        int childWidth = lp.width;
                        // Width rules match onMeasure: MATCH_PARENT takes the inner width minus
                        // margins exactly, another negative value takes at most the inner width,
                        // and a fixed size is exact.
                        int widthMode;
                        if (childWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                            childWidth = width - (lp.leftMargin + lp.rightMargin);
                            widthMode = View.MeasureSpec.EXACTLY;
                        } else if (childWidth < 0) {
                            widthMode = View.MeasureSpec.AT_MOST;
                            childWidth = width;
                        } else {
                            widthMode = View.MeasureSpec.EXACTLY;
                        }
                        // The height is exactly the row height minus the vertical margins, so a
                        // row of 60 with margins of 5 and 5 gives 50. The measured size read just
                        // below is this new one.
                        child.measure(View.MeasureSpec.makeMeasureSpec(childWidth, widthMode), View.MeasureSpec.makeMeasureSpec((currentRowHeight - lp.topMargin) - lp.bottomMargin, View.MeasureSpec.EXACTLY));
                    }
                    int childMeasuredWidth = child.getMeasuredWidth();
                    int childMeasuredHeight = child.getMeasuredHeight();
                    int childGravity = lp.gravity;
                    int offset;
                    // The default -1 fails Gravity.isVertical and gets offset 0. Only the exact
                    // values CENTER_VERTICAL, CENTER and BOTTOM move the child, so BOTTOM combined
                    // with a horizontal part also gets 0.
                    if (!Gravity.isVertical(childGravity)) {
                        offset = 0;
                    } else if (childGravity == Gravity.CENTER_VERTICAL || childGravity == Gravity.CENTER) {
                        // Example: row 60, child 40, no margins gives an offset of 10.
                        offset = (((currentRowHeight - childMeasuredHeight) - lp.topMargin) - lp.bottomMargin) / 2;
                    } else if (childGravity != Gravity.BOTTOM) {
                        offset = 0;
                    } else {
                        offset = ((currentRowHeight - childMeasuredHeight) - lp.topMargin) - lp.bottomMargin;
                    }
                    int childLeft = x + lp.leftMargin;
                    int childTopEdge = rowTop + lp.topMargin + offset + yFreeSpace;
                    child.layout(childLeft, childTopEdge, x + childMeasuredWidth + lp.leftMargin, rowTop + childMeasuredHeight + lp.topMargin + offset + yFreeSpace);
                    // x advances by the full margin box, which matches the width summed in the
                    // first pass, so the row fits the start computed for it.
                    x += childMeasuredWidth + lp.leftMargin + lp.rightMargin;
                }
                j++;
            }
            rowTop += currentRowHeight;
            rowNumber++;
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size; setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // widthLimit comes from the spec's size whatever the mode; if that size is 0, each child
        // with nonzero width wraps onto its own row.
        int widthLimit = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight();
        int sizeLimit = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int totalHeight = getPaddingTop() + getPaddingBottom();
        int childCount = getChildCount();
        int rowHeight = 0;
        int rowWidth = 0;
        int maxRowWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // GONE children take no space, but if the last child is GONE the open row must still
            // be added to the totals here.
            boolean lastChild = i == childCount - 1;
            if (child.getVisibility() == View.GONE) {
                if (lastChild) {
                    maxRowWidth = Math.max(maxRowWidth, rowWidth);
                    totalHeight += rowHeight;
                }
            } else {
                int previousRowWidth = rowWidth;
                // measureChildWithMargins runs first, and then the child is measured again with
                // the specs built below; that second measure fixes the size used afterwards.
                measureChildWithMargins(child, widthMeasureSpec, rowWidth, heightMeasureSpec, totalHeight);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childWidthSize = lp.width;
                int childWidthMode;
                if (childWidthSize == ViewGroup.LayoutParams.MATCH_PARENT) {
                    childWidthSize = widthLimit - (lp.leftMargin + lp.rightMargin);
                    childWidthMode = View.MeasureSpec.EXACTLY;
                } else if (childWidthSize < 0) {
                    childWidthSize = widthLimit;
                    childWidthMode = View.MeasureSpec.AT_MOST;
                } else {
                    childWidthMode = View.MeasureSpec.EXACTLY;
                }
                // A fixed height is exact; otherwise the child gets at most the full height size,
                // or no bound when the parent's height is UNSPECIFIED. MATCH_PARENT is handled
                // like a wrapped height here and stretched later in onLayout.
                int childHeightSize = lp.height;
                int childHeightMode = View.MeasureSpec.AT_MOST;
                if (childHeightSize >= 0) {
                    childHeightMode = View.MeasureSpec.EXACTLY;
                } else if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                    childHeightMode = View.MeasureSpec.UNSPECIFIED;
                    childHeightSize = 0;
                } else {
                    childHeightSize = sizeLimit;
                }
                child.measure(View.MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode), View.MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode));
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // Example: widthLimit 100 and children 40, 50 and 30 wide: the row reaches 40 and
                // then 90, then 120 passes 100, so 90 becomes a candidate for the widest row and a
                // new row starts at 30 with the third child's height.
                rowWidth = previousRowWidth + childWidth;
                // Wrap to a new row when the child overflows the available width
                if (rowWidth > widthLimit) {
                    maxRowWidth = Math.max(maxRowWidth, previousRowWidth);
                    totalHeight += rowHeight;
                    rowHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                    rowWidth = childWidth;
                } else {
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
                // The open row is added only on the last child, so totalHeight lacks it until
                // then.
                if (lastChild) {
                    maxRowWidth = Math.max(maxRowWidth, rowWidth);
                    totalHeight += rowHeight;
                }
            }
        }
        // An EXACTLY width reports the given size, while other modes report
        // padding plus the widest row. An EXACTLY height uses the given size; otherwise the height
        // is padding plus all rows.
        setMeasuredDimension(widthMode != View.MeasureSpec.EXACTLY ? getPaddingLeft() + getPaddingRight() + maxRowWidth : View.MeasureSpec.getSize(widthMeasureSpec), heightMode == View.MeasureSpec.EXACTLY ? sizeLimit : totalHeight);
    }

    /**
     * A gravity with no horizontal bits gets a horizontal default, and one with no bits under 112
     * gets a vertical default, so onLayout always finds both parts. The comparison is against the
     * raw argument, and the layout is requested only when it differs.
     */
    @TargetApi(14)
    public void setGravity(int gravity) {
        int adjustedGravity;
        if (this.gravity != gravity) {
            int horizontalGravity = gravity & 8388615;
            if (horizontalGravity == 0) {
                gravity |= 8388611;
            }
            if ((gravity & 112) == 0) {
                adjustedGravity = gravity | 48;
            } else {
                adjustedGravity = gravity;
            }
            this.gravity = adjustedGravity;
            requestLayout();
        }
    }
}
