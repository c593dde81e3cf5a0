package com.lannovel.homes.adapters;

import android.view.View;

/**
 * "Clear" on the recent-searches header of the real-estate search: the recent searches are
 * forgotten.
 */
public class CardFormWatcher implements View.OnClickListener
{
	public final REAutoSuggestionsAdapter adapter;

	public CardFormWatcher(REAutoSuggestionsAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		if (adapter.resf != null)
		{
			adapter.resf.clearRecents();
		}
	}
}
