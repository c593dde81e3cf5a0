/*
 * Adds equal spacing around each RecyclerView item, with top spacing only above the item at layout
 * position zero.
 */
package com.lannovel.monetize.externalads;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Spacing applied to each side, in pixels as getItemOffsets uses them; the default of 0 adds
     * no spacing until a caller sets it.
     */
    public int space;

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Every item gets bottom spacing, so two rows are separated by a single gap; top spacing
        // is added only at position 0 so the first row also has an outer margin.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        int position = parent.getChildLayoutPosition(view);

        // Add top margin only for the first item
        if (position == 0)
            outRect.top = space;
    }
}
