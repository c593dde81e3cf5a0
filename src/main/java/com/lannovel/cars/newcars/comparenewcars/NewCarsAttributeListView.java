package com.lannovel.cars.newcars.comparenewcars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that can measure itself at full content height. This lets it sit inside another list
 * without scrolling on its own.
 */
public class NewCarsAttributeListView extends ListView {

	public boolean expanded = false;

	public NewCarsAttributeListView(Context context) {

		super(context);
	}

	public NewCarsAttributeListView(Context context, AttributeSet attrs) {

		super(context, attrs);
	}
	
	/*
	 * Sets whether the list measures itself at its full content height.
	 */
	public void setExpanded(boolean expanded)

	{
		this.expanded = expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits. A
		// larger value would spill into the mode bits.
		if (expanded) {

			// measure with the largest possible height so every row is laid out
			int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(

			Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

			super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);

			android.view.ViewGroup.LayoutParams params = getLayoutParams();

			// The measured height is written into the layout params so the parent gives the list
			// its full height. Layout params must already be set.
			params.height = getMeasuredHeight();

		} else {

			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}

}
