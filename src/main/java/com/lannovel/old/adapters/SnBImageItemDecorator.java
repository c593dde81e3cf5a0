/*
 * Spaces out and paints divider strips between the items of a RecyclerView laid out side by side.
 * The divider drawable's intrinsic width is used both as the gap reserved in getItemOffsets and as
 * the width of each strip painted in onDraw. Gaps go to the right of every item except the last;
 * the two flags add one before the first item and one after the last.
 */
package com.lannovel.old.adapters;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SnBImageItemDecorator extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final Boolean drawBeforeFirst;
    public final Boolean drawAfterLast;

    public SnBImageItemDecorator(Drawable divider, boolean drawBeforeFirst, boolean drawAfterLast) {
        this.divider = divider;
        this.drawBeforeFirst = drawBeforeFirst;
        this.drawAfterLast = drawAfterLast;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The same intrinsic width that onDraw uses for strip width, so each strip exactly fills
        // its reserved gap.
        final int offset = divider.getIntrinsicWidth();

        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.right = offset;
        }

        if (drawBeforeFirst && parent.getChildAdapterPosition(view) == 0) {
            outRect.left = offset;
        }

        // Gives the last item the right-hand gap that the first check withheld, but only when
        // drawAfterLast is set.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 && drawAfterLast) {
            outRect.right = offset;
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Strips span the parent's full height inside its top and bottom padding.
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int top = parent.getPaddingTop();
        final int width = divider.getIntrinsicWidth();

        final int childCount = parent.getChildCount();

        // Uses the first attached child, which is adapter position 0 only when the list is
        // scrolled to its start.
        if (drawBeforeFirst && childCount > 0) {
            final View firstView = parent.getChildAt(0);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) firstView.getLayoutParams();
            final int left = firstView.getLeft() - params.leftMargin - width;
            divider.setBounds(left, top, left + width, bottom);
            divider.draw(c);
        }

        // The divider after the adapter's last item is skipped unless drawAfterLast is set. With
        // zero children the loop does not run.
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            if (!drawAfterLast && parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts just past the child's right edge and right margin, inside the gap
            // reserved in getItemOffsets.
            final int left = child.getRight() + params.rightMargin;
            divider.setBounds(left, top, left + width, bottom);

            divider.draw(c);
        }
    }
}
