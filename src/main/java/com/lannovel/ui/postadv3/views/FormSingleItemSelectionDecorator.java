/*
 * Marks a single-select list row as chosen or not by setting its radio button and switching the
 * row background between white when selected and base_ivory otherwise. Each row must contain a
 * RadioButton with id radio_button for the cast to succeed.
 */
package com.lannovel.ui.postadv3.views;

import android.view.View;
import android.widget.RadioButton;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.adapters.ListItemSelectionDecorator;

public class FormSingleItemSelectionDecorator implements ListItemSelectionDecorator 
{
	@Override
	public final void select(View view) 
	{
		((RadioButton) view.findViewById(R.id.radio_button)).setChecked(true);
		view.setBackgroundColor(LannovelApplication.context.getResources().getColor(R.color.white));
	}

	@Override
	public final void deselect(View view) 
	{
		((RadioButton) view.findViewById(R.id.radio_button)).setChecked(false);
		view.setBackgroundColor(LannovelApplication.context.getResources().getColor(R.color.base_ivory));
	}
}
