/*
 * Menu item that never opens a dialog and empties its options right after the base class stores
 * new items.
 */
package com.lannovel.quikrx.snbv2;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.models.FilterModelNew;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

public class RecommendedMenuItem extends MenuItem<FilterModelNew>
{
	@Override
	public final Dialog createDialog(final Context context, final ArrayList selected)
	{
		return null;
	}

	@Override
	public final void setItems(final ArrayList items)
	{
		super.setItems(items);
		options.clear();
	}
}
