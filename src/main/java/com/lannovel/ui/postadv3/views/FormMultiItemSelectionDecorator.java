/*
 * Marks a multi-select list row as chosen or not by setting its check box and switching the row
 * background between white when selected and base_ivory otherwise. Each row must contain a
 * CheckBox with id check for the cast to succeed.
 */
package com.lannovel.ui.postadv3.views;

import android.view.View;
import android.widget.CheckBox;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.adapters.ListItemSelectionDecorator;

public class FormMultiItemSelectionDecorator implements ListItemSelectionDecorator 
{
	@Override
	public final void select(View view) 
	{
		((CheckBox) view.findViewById(R.id.check)).setChecked(true);
		view.setBackgroundColor(LannovelApplication.context.getResources().getColor(R.color.white));
	}

	@Override
	public final void deselect(View view) 
	{
		((CheckBox) view.findViewById(R.id.check)).setChecked(false);
		view.setBackgroundColor(LannovelApplication.context.getResources().getColor(R.color.base_ivory));
	}
}
