package com.lannovel.ui.postadv2.base;

import android.view.Menu;
import android.view.MenuItem;

import com.lannovel.ui.postadv2.OptionMenuManager;

/**
 * The post-ad and alert forms have no menu of their own; the activity handles the home button.
 */
public class BaseOptionMenuManager implements OptionMenuManager
{
	@Override
	public boolean createMenu(Menu menu)
	{
		return false;
	}

	@Override
	public boolean handleItemSelected(MenuItem item)
	{
		return false;
	}
}
