/*
 * RecyclerView decoration for a horizontal list. It reserves a gap of strokeWidth pixels to the
 * right of each item, with edgePadding before the first item and after the last. It then draws a
 * vertical line down each visible child's right edge inside that gap. The paint is transparent, so
 * only the spacing shows.
 */
package com.lannovel.selravo.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSeparatorDecoration extends RecyclerView.ItemDecoration
{

    public final Paint separatorPaint;
    public final float edgePadding;

    public HorizontalSeparatorDecoration(float strokeWidth, float edgePadding)
    {
        separatorPaint = new Paint();
        separatorPaint.setColor(Color.TRANSPARENT);
        separatorPaint.setStrokeWidth(strokeWidth);
        this.edgePadding = edgePadding;
    }

    @Override
    public final void onDraw(final Canvas canvas, final RecyclerView parent, final RecyclerView.State state)
    {
        // Half the stroke width centres the line in the gap. For example, a stroke of 4 gives an
        // offset of 2, so a line at right+2 covers right through right+4.
        final int offset = (int) (separatorPaint.getStrokeWidth() / 2); // To accomodate line
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            final View child = parent.getChildAt(i); //get child
            int position = parent.getChildAdapterPosition(child); // find its position
            if (position >= state.getItemCount())
            { // skip positions beyond the item count
                continue;
            }
            // draw right side of view
            canvas.drawLine(child.getRight() + offset, child.getTop() + 0, child.getRight() + offset, child.getBottom() - 0, separatorPaint);
        }
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state)
    {
        final int position = parent.getChildAdapterPosition(view); // find its position
        if (position >= state.getItemCount())
        { // no offsets for positions beyond the item count
            return;
        }
        // Example with 5 items, a stroke of 2 and padding of 16: item 0 gets left 16 and right 2,
        // item 4 gets right 16, and items 1–3 get right 2. A single item takes the first branch,
        // so it gets the stroke on its right, not the edge padding.
        if (position == 0)
        {
            // The float values are truncated by the int casts; for example, a padding of 16.7
            // gives 16 px.
            outRect.set((int) edgePadding, 0, (int) separatorPaint.getStrokeWidth(), 0);
        } else if (position == state.getItemCount() - 1)
        {
            outRect.set(0, 0, (int) edgePadding, 0);
        } else
        {
            outRect.set(0, 0, (int) separatorPaint.getStrokeWidth(), 0);
        }
    }
}
