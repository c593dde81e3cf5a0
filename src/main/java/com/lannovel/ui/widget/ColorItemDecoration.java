/*
 * Draws coloured gutters between RecyclerView items. A pluggable OffsetProvider both reserves
 * space around each child in getItemOffsets and builds the Path that onDraw fills into that space,
 * so the reserved gaps and the painted shapes come from one object. The decoration owns a single
 * Paint and a single Path that are shared by all children, and the path is cleared before each
 * child is drawn. DefaultOffsetProvider handles grid layouts only: each item gets a bottom gutter,
 * and items whose adapter position modulo the span count is not spanCount - 1 also get a right
 * gutter of the same width.
 */
package com.lannovel.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ColorItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Supplies both the offsets and the drawn shapes, so the gaps and the colour fill stay in
     * step.
     */
    public final OffsetProvider offsetProvider;
    public final Paint paint = new Paint();
    /**
     * Reused for every child on every draw pass and reset before each use.
     */
    public final Path path = new Path();
    /**
     * Copied into paint only in the constructor, so assigning a new value later does not change
     * what is drawn.
     */
    public int color;

    public ColorItemDecoration(final OffsetProvider offsetProvider, final int color) {
        this.offsetProvider = offsetProvider;
        this.color = color;
        paint.setAntiAlias(true);
        paint.setColor(this.color);

    }

    /**
     * Convenience constructor that paints the gutters black.
     */
    public ColorItemDecoration(final DefaultOffsetProvider offsetProvider) {
        this(offsetProvider, Color.BLACK);
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The provider decides the final offsets. In the grid case it overwrites all four sides of
        // outRect.
        offsetProvider.applyOffsets(outRect, view, parent);
    }

    @Override
    public final void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        // Only children that are currently attached get a gutter drawn, so the shapes track the
        // laid-out items.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            // Without the reset, rectangles from earlier children would stay in the path and be
            // filled again with each later child.
            path.reset();
            offsetProvider.buildPath(path, view, parent);
            c.drawPath(path, paint);
        }
    }

    public interface OffsetProvider {
        void buildPath(Path outPath, final View view, final RecyclerView parent);

        void applyOffsets(final Rect outRect, final View view, final RecyclerView parent);
    }

    public static class DefaultOffsetProvider implements OffsetProvider {

        /**
         * Gutter thickness in pixels. It is used both as the offset size and as the drawn
         * rectangle size.
         */
        public final int spacing;

        public DefaultOffsetProvider(final int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void buildPath(Path outPath, View view, RecyclerView parent) {

            final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // Other layout managers add nothing to the path, so nothing is drawn for them.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int itemPosition = parent.getChildAdapterPosition(view);
                // add bottom rect
                float left = view.getLeft() - params.leftMargin;
                // The bottom rectangle starts at the outer edge of the bottom margin and extends
                // down by spacing. For example, a bottom of 100, a bottomMargin of 4 and a spacing
                // of 8 give a rectangle from y 104 to 112.
                float top = view.getBottom() + params.bottomMargin;
                float right = view.getRight() + params.rightMargin;
                float bot = (view.getBottom() + params.bottomMargin) + spacing;
                Path.Direction direction = Path.Direction.CW;
                outPath.addRect(left, top, right, bot, direction);
                // check if we need to draw right rect
                if (itemPosition % gridLayoutManager.getSpanCount() != (gridLayoutManager.getSpanCount() - 1)) {
                    left = view.getRight() + params.rightMargin;
                    top = view.getTop() - params.topMargin;
                    right = view.getRight() + params.rightMargin + spacing;
                    // The right rectangle runs down to the bottom gutter's lower edge, so the
                    // corner where the two gutters meet is filled.
                    bot = (view.getBottom() + params.bottomMargin) + spacing;
                    // add right rect
                    outPath.addRect(left, top, right, bot, direction);
                }

            }
        }

        @Override
        public final void applyOffsets(Rect outRect, View view, RecyclerView parent) {

            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
                final int itemPosition = parent.getChildAdapterPosition(view);
                // Uses the same column test as buildPath, so the reserved space matches the drawn
                // rectangles. For example, with 3 spans position 4 gets right = spacing, while
                // position 5 gets only a bottom offset.
                boolean isRightMostItem = itemPosition % gridLayoutManager.getSpanCount() == gridLayoutManager.getSpanCount() - 1;
                if (isRightMostItem) {
                    outRect.right = 0;
                    outRect.left = 0;
                    outRect.bottom = spacing;
                    outRect.top = 0;
                }else{
                    outRect.right = spacing;
                    outRect.left = 0;
                    outRect.bottom = spacing;
                    outRect.top = 0;
                }

            } else {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            }

        }

    }
}
