package com.lannovel.ui.myads;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Shows a list of the user's ads (or alerts) and keeps it in step with its data session.
 */
public interface AdListViewManger extends AdListRequest.Listener
{
	/** Sets the list up once its view exists and starts fetching. */
	void onViewReady();

	/** Shows the session's rows again. */
	void refresh();

	/** Drops the fetched pages and fetches the list again. */
	void clearAndFetchAgain();

	void inflateMenu(Menu menu, MenuInflater menuInflater);

	void onMenuItemSelected(MenuItem item);
}
