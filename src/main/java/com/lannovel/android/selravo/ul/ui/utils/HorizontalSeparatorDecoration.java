/*
 * Spaces horizontally laid out RecyclerView items and strokes a vertical line in each gap.
 * getItemOffsets reserves the gap, sized by the paint's stroke width, and onDraw draws the line
 * centred in it. Both skip any adapter position at or past the state's item count.
 */
package com.lannovel.android.selravo.ul.ui.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Separates horizontally laid out list items with a vertical line drawn
 * to the right of each item, with extra margins at the list edges.
 */
public class HorizontalSeparatorDecoration extends RecyclerView.ItemDecoration {
	/**
	 * The stroke width sets the size of each item's right-hand gap and the thickness of the drawn
	 * line, so the gap and the line stay the same width.
	 */
	public final Paint paint;
	public final float edgeMargin;

	public HorizontalSeparatorDecoration(float width, float edgeMargin) {
		paint = new Paint();
		paint.setColor(Color.TRANSPARENT);
		paint.setStrokeWidth(width);
		this.edgeMargin = edgeMargin;
	}

	@Override
	public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {

		final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
		if (position < state.getItemCount()) {
			// The first position is tested before the last, so a single-item list gets edgeMargin
			// on the left and the stroke width on the right. With width 4, edgeMargin 16 and three
			// items, the offsets are (16,0,4,0), (0,0,4,0) and (0,0,16,0).
			if (position == 0) {
				rect.set((int) edgeMargin, 0, (int) paint.getStrokeWidth(), 0);
			}
			else if (position == state.getItemCount() - 1) {
				rect.set(0, 0, (int) edgeMargin, 0);
			} else {
				rect.set(0, 0, (int) paint.getStrokeWidth(), 0);
			}
		}

	}

	@Override
	public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

		final float margin = 0f;
		// Half the stroke width centres the line in the gap: width 4 gives offset 2, so the stroke
		// covers the pixels from child.getRight() to child.getRight() + 4.
		final int offset = (int) (paint.getStrokeWidth() / 2);

		for (int i = 0; i < parent.getChildCount(); i++) {
			final View child = parent.getChildAt(i);
			final int index = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition();
			if (index < state.getItemCount()) {
				// Equal left and right x values make the line vertical, running the child's full
				// height because margin is zero.
				final float left = child.getRight() + offset;
				final float right = child.getRight() + offset;
				c.drawLine(left, child.getTop() + margin, right, child.getBottom() - margin, paint);
			}
		}

	}
}
