/*
 * Draws the theme's list divider drawable between items of a vertical or horizontal RecyclerView
 * list. getItemOffsets reserves the divider's intrinsic height below each item, or its intrinsic
 * width to the right of each item. onDraw then paints the drawable into that gap for every
 * attached child except the last.
 */
package com.lannovel.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration
{

	/**
	 * The only attribute read, so the drawable is at index 0 of the styled array.
	 */
	public static final int[] ATTRS =
	{
		android.R.attr.listDivider
	};

	public final Drawable divider;
	public final int orientation;

	public DividerItemDecoration(Context context, int orientation)
	{
		// Resolved from the context's theme. The TypedArray is recycled as soon as the drawable
		// has been read.
		TypedArray style = context.obtainStyledAttributes(ATTRS);
		divider = style.getDrawable(0);
		style.recycle();

		// Only the two LinearLayoutManager orientation values are accepted; any other value
		// throws.
		if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL)
		{
			throw new IllegalArgumentException("invalid orientation");
		}
		this.orientation = orientation;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		if (orientation == LinearLayoutManager.VERTICAL)
		{
			// Every item reserves the gap, including the last one, even though onDraw paints
			// nothing there.
			outRect.set(0, 0, 0, divider.getIntrinsicHeight());
		}
		else
		{
			outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
		}
	}

	@Override
	public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
	{
		int left, top, right, bottom;
		final int childCount;
		if (orientation == LinearLayoutManager.VERTICAL)
		{
			// A vertical divider spans the parent's width inside its left and right padding.
			left = parent.getPaddingLeft();
			right = parent.getWidth() - parent.getPaddingRight();
			childCount = parent.getChildCount();
			// The childCount - 1 bound skips the last attached child, so with zero or one child
			// nothing is drawn.
			for (int i = 0; i < childCount - 1;i++)
			{
				final View child = parent.getChildAt(i);
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

				// The divider starts below the child's bottom margin. For example, a bottom of
				// 200, a margin of 8 and a divider height of 2 give bounds from y 208 to 210.
				top = child.getBottom() + params.bottomMargin;
				bottom = top + divider.getIntrinsicHeight();

				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		}
		else
		{
			top = parent.getPaddingTop();
			bottom = parent.getHeight() - parent.getPaddingBottom();
			childCount = parent.getChildCount();
			for (int i = 0; i < childCount - 1;i++)
			{
				final View child = parent.getChildAt(i);
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

				// The horizontal case mirrors the vertical one: the divider sits right of the
				// child's right margin and spans the parent's height inside its padding.
				left = child.getRight() + params.rightMargin;
				right = left + divider.getIntrinsicWidth();

				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		}
	}
}
