package com.lannovel.ui.myads;

import com.lannovel.ui.widget.LannovelEmptyLayout;

/**
 * Fills the empty state of a list that has no rows.
 */
public interface EmptyViewHelper
{
	void populateEmptyView(LannovelEmptyLayout emptyLayout);
}
