package com.lannovel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

import widgethelpers.HeaderGridAdapter;

public class HeaderGridView extends GridView
{

	/**
	 * Headers must be added before setAdapter, because only then is the adapter wrapped.
	 */
	public final ArrayList	headers		= new ArrayList<>();

	public HeaderGridView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		// Calls super directly, because the override below ignores every call and keeps clipping
		// off.
		super.setClipChildren(false);
	}

	/**
	 * Adds a view shown as a full row above the items; call it before setAdapter.
	 */
	public void addHeaderView(android.view.View view)
	{
		headers.add(view);
	}

	/**
	 * @return The number of header views in the grid
	 */
	public int getHeaderViewCount()
	{
		return headers.size();
	}


	// used to ensure that the header adapter is aware of of number of columns
	// displayed
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Runs after super.onMeasure, so the wrapping adapter gets the column count from this
		// measure pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final ListAdapter adapter = getAdapter();
		if (adapter != null && adapter instanceof HeaderGridAdapter)
		{
			((HeaderGridAdapter) adapter).setNumColumns(getNumColumns());
		}
	}

	@Override
	public void setAdapter(final ListAdapter adapter)
	{
		if (headers.size() > 0)
		{
			HeaderGridAdapter headerGridAdapter = new HeaderGridAdapter(headers, adapter);
			int numColumns = getNumColumns();
			// A count of 1 or less is not passed on here. onMeasure sets it later.
			if (numColumns > 1)
			{
				headerGridAdapter.setNumColumns(numColumns);
			}
			super.setAdapter(headerGridAdapter);
		}
		else
		{
			super.setAdapter(adapter);
		}
	}


	@Override
	public void setClipChildren(boolean clipChildren) {
		// don't allow clip children
		// do nothing
	}

}
