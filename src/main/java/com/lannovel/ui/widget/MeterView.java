/*
 * Draws a meter: a row of equal-width columns, one per adapter item view, separated by vertical
 * divider bars, with evenly spaced tick marks in each column, a horizontal base band beneath them
 * and a text label under each divider. setAdapter hands the adapter to refreshChildren, which is
 * the only path allowed to add child views. onMeasure derives the shared fields childWidth (one
 * column's width) and totalWidth, and onLayout and onDraw both read them, so they depend on a
 * measure pass having run first. Columns are laid out and drawn with the same stride of column
 * width plus twice horizontalPadding plus one divider.
 */
package com.lannovel.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannovel.R;
import com.lannovel.utils.DisplayUtils;
import com.lannovel.utils.LogUtils;

import observers.ViewDataSetObserver;

public class MeterView extends ViewGroup {
    public static final int  DEFAULT_VALUE                = 0;

    static {
        LogUtils.makeLogTag("MeterView");
    }

    /**
     * rect and both paints are reused by onDraw for every shape and label, so drawing allocates no
     * new geometry or paint objects per frame.
     */
    public final RectF       rect                         = new RectF();
    public final Paint       paint                        = new Paint();
    public final TextPaint   textPaint                    = new TextPaint();
    /**
     * Default child placement inside a column; onLayout reads its vertical and horizontal parts
     * separately.
     */
    public             int   gravity                      = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public final       int   textColor;
    public final       int   textSize;
    public final       int   trackColor;
    public final       int   trackHeight;
    public final       int   lineColor;
    public final       int   dividerWidth;
    public final       int   spacing;
    public final       int   tickColor;
    public final       int   tickHeight;
    public final       int   tickWidth;
    /**
     * Stays 0 unless the attribute sets it, and with 0 onDraw draws no ticks.
     */
    public             int   tickCount;
    public final       int   horizontalPadding;
    public final       int   verticalPadding;
    public final       int   labelHeight;
    /**
     * Both are written by onMeasure; onLayout and onDraw use childWidth as the column width and
     * onDraw ends the base band at totalWidth.
     */
    public             int   totalWidth, childWidth;
    public Adapter adapter;
    /**
     * When true and the width spec is not UNSPECIFIED, onMeasure limits the natural width to an
     * AT_MOST size or replaces it with an EXACTLY size.
     */
    public boolean wrapContent = true;
    /**
     * Set only while refreshChildren is adding adapter views; every addView override throws when
     * it is false.
     */
    public boolean addingFromAdapter;
    public ViewDataSetObserver observer;


    /**
     * Attributes are read by styleable index, each falling back to a dp-based default (text size
     * falls back to 14sp), and the array is recycled in finally even if a read throws.
     */
    public MeterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // ViewGroups skip onDraw by default; without this call the track, ticks and labels would
        // never be painted.
        setWillNotDraw(false);
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MeterView,
                0, 0);

        try {
            gravity = a.getInteger(2, gravity);
            trackColor = a.getColor(9, Color.BLACK);
            tickColor = a.getColor(12, Color.BLACK);
            textColor = a.getColor(1, Color.BLACK);
            lineColor = a.getColor(5, Color.BLACK);
            dividerWidth = (int) a.getDimension(11,
                    DisplayUtils.dpToPx(getContext(), 2.0f));
            tickWidth = (int) a.getDimension(14,
                    DisplayUtils.dpToPx(getContext(), 1.0f));
            spacing = (int) a.getDimension(6,
                    DisplayUtils.dpToPx(getContext(), 4.0f));
            trackHeight = (int) a.getDimension(10,
                    DisplayUtils.dpToPx(getContext(), 50.0f));
            tickHeight = (int) a.getDimension(13,
                    DisplayUtils.dpToPx(getContext(), 20.0f));
            tickCount = a.getInteger(8, tickCount);
            horizontalPadding = (int) a.getDimension(3,
                    DisplayUtils.dpToPx(getContext(), 8.0f));
            labelHeight = (int) a.getDimension(4,
                    DisplayUtils.dpToPx(getContext(), 20.0f));
            textSize = (int) a.getDimension(0,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                            getContext().getResources().getDisplayMetrics()));
            verticalPadding = (int) a.getDimension(15,
                    DisplayUtils.dpToPx(getContext(), 8.0f));
            wrapContent = a.getBoolean(7, wrapContent);
        } finally {
            a.recycle();
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        // Text size and colour are applied once here from final fields, so they cannot change
        // after construction.
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    /**
     * Guards each addView overload, so views added from layout XML or by other code throw instead
     * of joining the meter.
     */
    public final void assertAddFromAdapter() {
        if (!addingFromAdapter) {
            throw new IllegalArgumentException("Child can be added using adapter only");
        }
    }

    @Override
    public final void addView(View child) {
        assertAddFromAdapter();
        super.addView(child);
    }

    @Override
    public final void addView(View child, int index) {
        assertAddFromAdapter();
        super.addView(child, index);
    }

    @Override
    public final void addView(View child, int index, int width) {
        assertAddFromAdapter();
        super.addView(child, index, width);
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        assertAddFromAdapter();
        super.addView(child, params);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        assertAddFromAdapter();
        super.addView(child, index, params);
    }

    /**
     * Unlike measureChildWithMargins, subtracts only margins from the width spec and adds the
     * view's vertical padding to the height deduction, because callers pass a width spec that is
     * already one column wide.
     */
    public final void measureChildWithSpecs(View child, int parentWidthMeasureSpec,
            int parentHeightMeasureSpec) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                lp.leftMargin + lp.rightMargin,
                lp.width);
        final int parentVerticalPadding = getPaddingTop() + getPaddingBottom();
        int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                parentVerticalPadding + lp.topMargin + lp.bottomMargin, lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Rebuilds all children from scratch: getView gets no convertView, so each call must produce a
     * fresh view; views without layout params get generateDefaultLayoutParams.
     */
    public final void refreshChildren() {
        removeAllViews();
        if (adapter == null) {
            return;
        }

        // The flag must be set before the loop so the overridden addView calls pass
        // assertAddFromAdapter, and cleared after so later direct adds are rejected.
        addingFromAdapter = true;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, null));
        }
        addingFromAdapter = false;
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams pass; ViewGroup replaces any other params through
        // generateLayoutParams when a view is added.
        return LayoutParams.class.isInstance(p);
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Default is full column width, wrap-content height and gravity -1, so the view's own
        // gravity field applies.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        com.lannovel.utils.LogUtils.KeyValueLogBuilder b = new com.lannovel.utils.LogUtils.KeyValueLogBuilder();
        b.append2(getLeft(), "Left");
        b.append2(getRight(), "Right");
        b.append2(getTop(), "Top");
        b.append2(getBottom(), "Bottom");

        super.onDraw(canvas);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int bottom = getHeight() - getPaddingBottom();
        // Uses the measured totalWidth rather than getWidth, so the base band and last label
        // follow the computed meter width.
        int right = totalWidth - getPaddingRight();
        int childCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                childCount++;
            }
        }
        // One column's span between dividers: the column width plus horizontalPadding on both
        // sides.
        int widthWithDivider = childWidth + horizontalPadding * 2;
        Paint paint = this.paint;
        RectF rect = this.rect;

        paint.setColor(trackColor);
        // The track sits above the label area (textSize plus two vertical paddings) and the
        // spacing band; it is trackHeight tall, with one divider bar per column edge, childCount +
        // 1 in all.
        rect.bottom = bottom - verticalPadding * 2 - textSize - spacing;
        rect.top = rect.bottom - trackHeight;
        for (int i = 0; i < childCount + 1; i++) {

            rect.left = left + (widthWithDivider + dividerWidth) * i;
            rect.right = rect.left + dividerWidth;
            canvas.drawRect(rect, paint);
        }

        paint.setColor(tickColor);
        rect.top = rect.bottom - tickHeight;
        // Splits each span into tickCount + 1 equal steps; e.g. a span of 97 with 3 ticks gives
        // steps of 24.25, so tick centres fall 24.25, 48.5 and 72.75 past the span's start, each
        // tick centred by subtracting half tickWidth.
        float stepDistance = widthWithDivider / (float) (tickCount + 1);
        for (int i = 0; i < childCount; i++) {
            int tickOffset = left + (widthWithDivider + dividerWidth) * i;
            for (int t = 0; t < tickCount; t++) {
                rect.left = tickOffset + stepDistance * (t + 1) - tickWidth / 2.0f;
                rect.right = rect.left + tickWidth;
                canvas.drawRect(rect, paint);
            }

        }

        paint.setColor(lineColor);
        // Moves the rect down to a band spacing tall directly below the dividers and ticks, then
        // stretches it from left to right.
        rect.top = rect.bottom = rect.bottom + spacing;
        rect.top = rect.bottom - spacing;
        rect.left = left;
        rect.right = right;
        canvas.drawRect(rect, paint);

        float firstLabelAvailable;
        float lastLabelAvailable;
        int widthWithDivider1 = widthWithDivider + dividerWidth;
        TextPaint textPaint = this.textPaint;
        // Labels come from the adapter for positions 0 through childCount, one per divider: the
        // first is left-aligned, the last right-aligned, and the inner ones centred under their
        // dividers.
        if (childCount > 0) {
            if (childCount > 1) {
                String label = adapter.getLabel(1);
                float firstLabelWidth = label == null ? 0 : textPaint.measureText(label);
                label = adapter.getLabel(childCount - 1);
                // With exactly two columns the only inner label is position 1, so its measured
                // width is reused for both ends.
                float lastLabelWidth = childCount == 2 ? firstLabelWidth :
                        (label == null ? 0 : textPaint.measureText(label));
                // An end label may use the span minus the half of the neighbouring centred label
                // that reaches into it, that half capped at half the stride; e.g. span 97, stride
                // 99 and a 40-wide neighbour give 97 - 20 = 77.
                firstLabelAvailable = widthWithDivider - Math.min(firstLabelWidth,
                        widthWithDivider1) / 2.0f;
                lastLabelAvailable = widthWithDivider - Math.min(lastLabelWidth,
                        widthWithDivider1) / 2.0f;
            } else {
                // With a single column there is no inner label, so each end label gets half the
                // span (integer division).
                firstLabelAvailable = widthWithDivider / 2;
                lastLabelAvailable = firstLabelAvailable;
            }

            if (adapter.getLabel(0) != null) {
                CharSequence l1 = TextUtils.ellipsize(adapter.getLabel(0), textPaint,
                        firstLabelAvailable - verticalPadding,
                        TextUtils.TruncateAt.END);
                float textCenter = bottom - textSize / 2.0f - verticalPadding;
                // ascent is negative, so subtracting the mean of descent and ascent moves the
                // baseline down until the glyphs are vertically centred on textCenter.
                float textVertical = textCenter - (textPaint.descent() + textPaint.ascent()) / 2.0f;
                canvas.drawText(l1.toString(), left, textVertical, textPaint);
            }

            if (adapter.getLabel(childCount) != null) {
                CharSequence l2 = TextUtils.ellipsize(adapter.getLabel(childCount), textPaint,
                        lastLabelAvailable - verticalPadding,
                        TextUtils.TruncateAt.END);
                float l2Width = textPaint.measureText(l2.toString());

                float textCenter = bottom - textSize / 2.0f - verticalPadding;
                float textVertical = textCenter - (textPaint.descent() + textPaint.ascent()) / 2.0f;
                // Right-aligned by measuring the ellipsized text, so the visible string ends
                // exactly at the right edge.
                canvas.drawText(l2.toString(), right - l2Width, textVertical, textPaint);
            }
        }

        for (int i = 1; i < childCount; i++) {
            String label = adapter.getLabel(i);
            if (label != null) {
                //for showing in center of divider
                CharSequence l1 = TextUtils.ellipsize(label, textPaint,
                        widthWithDivider1 - verticalPadding * 2,
                        TextUtils.TruncateAt.END);
                float l1Width = textPaint.measureText(l1.toString());
                // Divider i starts at left plus i strides; adding half the divider width and
                // subtracting half the text width centres the label under it.
                float offset = widthWithDivider1 * i + dividerWidth / 2.0f + left -
                        l1Width / 2.0f;
                float textCenter = bottom - textSize / 2.0f - verticalPadding;
                float textVertical = textCenter - (textPaint.descent() + textPaint.ascent()) / 2.0f;
                canvas.drawText(l1.toString(), offset, textVertical, textPaint);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        com.lannovel.utils.LogUtils.KeyValueLogBuilder b0 = new com.lannovel.utils.LogUtils.KeyValueLogBuilder();
        b0.append2(t, "Top");
        b0.append2(b, "Bottom");
        b0.append2(l, "Left");
        b0.append2(r, "Right");
        final int count = getChildCount();

        // Left edge of the first child, after the first divider.
        int childLeft = getPaddingLeft() + horizontalPadding + dividerWidth;
        // Lowest edge a child may reach, above the ticks, line and labels.
        int ty = b - t - tickHeight - labelHeight - textSize -
                verticalPadding * 2 - spacing - getPaddingBottom();
        // Height available to children between the top padding and ty; heights are clamped to it
        // below.
        final int childSpace = ty - getPaddingTop();

        final int parentTop = getPaddingTop();

        int gravity = this.gravity;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }

            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // An override found here is written to the local gravity, so it also applies to later
            // children whose own gravity is -1.
            if (lp.gravity >= 0) {
                gravity = lp.gravity;
            }

            // Children never extend past the column width or the child area, even if measured
            // larger.
            final int width = Math.min(child.getMeasuredWidth(), childWidth);
            final int height = Math.min(child.getMeasuredHeight(), childSpace);
            int childTop;
            int gravity1 = gravity & Gravity.VERTICAL_GRAVITY_MASK;

            switch (gravity1) {
                case Gravity.TOP:
                    childTop = parentTop + lp.topMargin;
                    break;
                case Gravity.CENTER_VERTICAL:
                    // Centres the child within the band between parentTop and ty, then shifts it
                    // by the top margin.
                    childTop = ty - childSpace / 2 - height / 2 +
                            lp.topMargin;
                    break;
                case Gravity.BOTTOM:
                default:
                    // Bottom-aligns on ty minus the bottom margin, but never above the top padding
                    // plus top margin when the child is tall.
                    childTop = Math.max(parentTop + lp.topMargin,
                            ty - height - lp.bottomMargin);
            }

            // Clips the bottom so that a top or centred child cannot reach into the ticks and
            // labels below ty.
            int childBottom = Math.min(height + childTop, ty - lp.bottomMargin);

            int childLeft1;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    childLeft1 = childLeft + (childWidth - width) / 2;
                    break;
                case Gravity.RIGHT:
                    childLeft1 = childLeft + childWidth - width;
                    break;
                default:
                    childLeft1 = childLeft;
            }

            com.lannovel.utils.LogUtils.KeyValueLogBuilder b1 = new com.lannovel.utils.LogUtils.KeyValueLogBuilder();
            b1.append2(childTop, "Child top");
            b1.append2(childBottom, "Child Bottom");
            b1.append2(childLeft1, "Child left");
            b1.append2(childLeft1 + width, "Child right");
            child.layout(childLeft1, childTop, childLeft1 + width,
                    childBottom);

            // Advances by one stride, matching the divider spacing onDraw uses, so each child
            // stays between its two dividers.
            childLeft += childWidth + dividerWidth + horizontalPadding * 2;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final boolean widthKnown = widthMode == MeasureSpec.EXACTLY;
        final boolean heightKnown = heightMode == MeasureSpec.EXACTLY;

        int childWidth = 0;
        int childHeight = 0;

        int maxChildHeight = 0;

        int maxChildWidth = 0;
        int childState = 0;

        // Counts adapter items, not attached children; a position with no child view or a GONE
        // child is treated as gone and takes no column.
        final int count = adapter == null ? 0 : adapter.getCount();
        this.childWidth = 0;
        if (count == 0) {
            if (!widthKnown) {
                widthSize = getPaddingLeft() + getPaddingRight();
            }
            if (!heightKnown) {
                heightSize = getPaddingTop() + getPaddingBottom();
            }
            setMeasuredDimension(widthSize, heightSize);
            return;
        }

        int goneCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                // Don't include in the layout's bounds
                ++goneCount;
                continue;
            }

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            boolean matchWidth = false;
            // Measuring a MATCH_PARENT child as wrap content gives its natural width, so the
            // widest natural width can set the column width; the original value is restored after
            // measuring.
            if (lp.width == LayoutParams.MATCH_PARENT) {
                // Measure as wrap content first to find the widest child.
                lp.width = LayoutParams.WRAP_CONTENT;
                matchWidth = true;
            }

            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            com.lannovel.utils.LogUtils.KeyValueLogBuilder b1 = new com.lannovel.utils.LogUtils.KeyValueLogBuilder();
            b1.append2(child.getMeasuredWidth(), "Width");
            b1.append2(child.getMeasuredHeight(), "Height");
            this.childWidth = Math.max(this.childWidth,
                    child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);

            if (matchWidth) {
                lp.width = LayoutParams.MATCH_PARENT;
            }

            // Tracks the tallest child including vertical margins; this feeds the wrap height
            // computed below.
            childHeight = maxChildHeight = Math.max(maxChildHeight,
                    child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            childState = View.combineMeasuredStates(childState, child.getMeasuredState());
        }

        final int childCount = count - goneCount;
        maxChildWidth = this.childWidth;
        //include padding
        childWidth = (maxChildWidth * childCount + (getPaddingLeft())
                + getPaddingRight());

        // Natural width: widest column times the column count, plus padding, childCount + 1
        // dividers and horizontalPadding on both sides of each column.
        childWidth += (childCount + 1) * dividerWidth;
        // E.g. three columns 60 wide, no padding, dividers of 2 and horizontal padding of 8 give
        // 180 + 8 + 48 = 236.
        totalWidth = childWidth + childCount * 2 * horizontalPadding;
        if (widthMode != MeasureSpec.UNSPECIFIED && wrapContent) {
            totalWidth = !widthKnown ? Math.min(totalWidth, widthSize) : widthSize;
        }
        // The column width is recomputed from the final total width. For example, an AT_MOST width
        // of 300, no padding, dividers of 2 and horizontal padding of 8 with 3 children gives (300
        // - 8 - 48) / 3 = 81. With every child gone childCount is zero, and the width left
        // over is divided by one instead.
        this.childWidth = (totalWidth - getPaddingLeft() - getPaddingRight() -
                ((childCount + 1) * dividerWidth) - (2 * childCount * horizontalPadding))
                / Math.max(childCount, 1);
        // Applies the parent's spec to totalWidth once more, then enforces the suggested minimum
        // width.
        childWidth = View.resolveSizeAndState(totalWidth, widthMeasureSpec, 0);
        childWidth = Math.max(childWidth, getSuggestedMinimumWidth());

        // Wrap height stacks the tallest child over label, tick, text and spacing space, but is at
        // least tall enough for the full track plus text and spacing.
        childHeight = maxChildHeight
                + getPaddingTop() + labelHeight + tickHeight + textSize
                + verticalPadding * 2 + spacing + getPaddingBottom();
        childHeight = Math.max(childHeight,
                getPaddingTop() + trackHeight + textSize
                + verticalPadding * 2 + spacing + getPaddingBottom());
        childHeight = Math.max(childHeight, getSuggestedMinimumHeight());
        //noinspection ResourceType
        setMeasuredDimension(childWidth | (childState & View.MEASURED_STATE_MASK),
                View.resolveSizeAndState(childHeight, heightMeasureSpec,
                        childState << View.MEASURED_HEIGHT_STATE_SHIFT));

        getMeasuredWidth();
        getMeasuredHeight();

        // Second pass fits children to the final column width; it is skipped when that width is
        // zero or negative.
        if (this.childWidth > 0) {
            for (int i = 0; i < count; i++) {

                View child = getChildAt(i);
                if (child != null && child.getVisibility() != GONE) {

                    LayoutParams lp = (LayoutParams) child.getLayoutParams();

                    // MATCH_PARENT children are measured exactly to the column width; other
                    // children are remeasured, capped at it, only when the widest natural width,
                    // margins included, exceeded it.
                    if (lp.width == LayoutParams.MATCH_PARENT) {
                        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(this.childWidth,
                                MeasureSpec.EXACTLY);
                        measureChildWithSpecs(child, newWidthMeasureSpec, heightMeasureSpec);
                    } else if (maxChildWidth > this.childWidth) {
                        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(this.childWidth,
                                MeasureSpec.AT_MOST);
                        measureChildWithSpecs(child, newWidthMeasureSpec, heightMeasureSpec);
                    }

                    com.lannovel.utils.LogUtils.KeyValueLogBuilder b1 = new com.lannovel.utils.LogUtils.KeyValueLogBuilder();
                    b1.append2(child.getMeasuredWidth(), "Width");
                    b1.append2(child.getMeasuredHeight(), "Height");
                }
            }
        }

        // Space below the children reserved for ticks, labels, text and spacing, passed as height
        // already used so MATCH_PARENT children fill only the area above it.
        int maxHeight = labelHeight + tickHeight + textSize + verticalPadding * 2 +
                spacing;
        //Measure children with max available
        int maxHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Pinning lp.width to the measured width keeps the remeasure from changing the
                // width that the previous pass settled; lp.width is then restored.
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    // Temporarily force children to reuse their old measured width
                    int oldWidth = lp.width;
                    lp.width = child.getMeasuredWidth();

                    // Remeasure with new dimensions
                    measureChildWithMargins(child, widthMeasureSpec, 0, maxHeightMeasureSpec,
                            maxHeight);
                    lp.width = oldWidth;
                }
            }
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int a = child.getVisibility();
        }
    }

    /**
     * Moves the observer from any previous adapter to the new one, rebuilds the children, and
     * makes the view focusable only when the adapter has at least one item.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        refreshChildren();
        if (this.adapter != null) {
            observer = new ViewDataSetObserver(this, 4);
            this.adapter.registerDataSetObserver(observer);
        }
        boolean hasFocus = !(getAdapter() == null || getAdapter().getCount() == 0);
        super.setFocusableInTouchMode(hasFocus);
        super.setFocusable(hasFocus);
        requestLayout();
    }

    public abstract static class Adapter extends BaseAdapter {
        /**
         * Called for positions 0 through the number of visible columns, one more than the column
         * count, one for each divider; a null return leaves that divider unlabelled.
         */
        public abstract String getLabel(int position);
    }

    /**
     * Margin params with a per-child gravity; the only constructor fixes height to WRAP_CONTENT
     * and gravity to -1, which means "use the view's gravity".
     */
    public static class LayoutParams extends MarginLayoutParams {
        public final int gravity;

        public LayoutParams(int width) {
            super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            gravity = -1;
        }
    }
}
