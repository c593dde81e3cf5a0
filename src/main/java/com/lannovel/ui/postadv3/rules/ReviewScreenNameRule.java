/*
 * Binds the name row of a review screen by registering a ReviewRefreshAction on the form session
 * for the row's edit text view, and unregisters it in clear. formSession must be assigned before
 * evaluate.
 */
package com.lannovel.ui.postadv3.rules;

import actions.ReviewRefreshAction;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class ReviewScreenNameRule implements Rule 
{
	public BaseFormSession formSession;

	private ReviewRefreshAction refreshAction;

	@Override
	public final Rule evaluate(JsonObject rule, Object widget) 
	{
		TextView textView = ((View) widget).findViewById(R.id.tv_edit);
		if (textView == null) 
		{
			// A row without an edit text view registers nothing, leaving clear with nothing to
			// remove.
			return this;
		}
		refreshAction = new ReviewRefreshAction(11, this, textView);
		formSession.addPropertyChangeListener(refreshAction);
		return this;
	}

	@Override
	public final void clear() 
	{
		if (refreshAction != null && formSession != null)
		{
			formSession.removePropertyChangeListener(refreshAction);
		}
		refreshAction = null;
	}
}
