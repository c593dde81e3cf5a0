/*
 * Item decoration that gives every item configurable left and bottom offsets, no top offset, and a
 * right offset only on the last adapter item.
 */
package com.lannovel.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets left and bottom offsets to items, and a right offset to the last item
 *
 */
public class LastRightOffsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * These offsets are public fields with no setters. They default to 0 until assigned.
     */
    public int bottomOffset;
    public int leftOffset;

    public int rightOffset;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int itemCount = state.getItemCount();
        final int itemPosition = parent.getChildAdapterPosition(view);
        // For example, with 10 items only position 9 gets rightOffset. The itemCount > 0 guard
        // stops an unpositioned view (-1) from matching when the list is empty.
        if (itemCount > 0 && itemPosition == itemCount - 1) {
            outRect.set(leftOffset, 0, rightOffset, bottomOffset);
        } else {
            outRect.set(leftOffset, 0, 0, bottomOffset);
        }
    }
}
