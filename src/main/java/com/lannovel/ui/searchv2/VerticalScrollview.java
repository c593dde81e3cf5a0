/*
 * Extends ScrollView with a no-argument constructor and its own override of touch interception.
 */
package com.lannovel.ui.searchv2;

import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollview extends ScrollView
{

	protected VerticalScrollview()
	{
		super(null);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev)
	{
		throw null;
	}
}
