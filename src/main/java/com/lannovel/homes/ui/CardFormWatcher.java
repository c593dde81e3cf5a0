package com.lannovel.homes.ui;

import android.os.Bundle;

/**
 * Attached to the real-estate search when filters were already chosen (RESearchActivity's
 * filterDataManager): the search opened from it keeps those filters.
 */
public class CardFormWatcher
{
	public CardFormWatcher()
	{
	}

	/** Adds the chosen filters' query parameters to the search's extras. */
	public final void applyFilters(Bundle extras)
	{
		if (RESearchActivity.filterDataManager != null && RESearchActivity.filterDataManager.getQueryParams() != null)
		{
			extras.putAll(RESearchActivity.filterDataManager.getQueryParams());
		}
	}
}
