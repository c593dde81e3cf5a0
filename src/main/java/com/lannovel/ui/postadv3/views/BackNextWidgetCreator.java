/*
 * Builds the back/next button bar for the form screen. It inflates the layout without attaching
 * it, wires the back button to a BackClickListener that receives this creator and the next button
 * to a DefaultClickListener, and then makes the bar the only child of the activity's form_layout
 * container. The validator is exposed as a public field; the creator itself does not read it.
 */
package com.lannovel.ui.postadv3.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.postadv2.WidgetCreator;
import com.lannovel.ui.postadv2.base.BaseValidator;

import listeners.BackClickListener;
import listeners.DefaultClickListener;

public class BackNextWidgetCreator implements WidgetCreator 
{
	public final BaseValidator validator;

	public BackNextWidgetCreator(BaseValidator baseValidator) 
	{
		validator = baseValidator;
	}

	@Override
	public final View createView(LinearLayout parent, AppCompatActivity activity) 
	{
		// Inflate the layout
		View rootView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_back_next_button, parent, false);

		// Set up the back button
		View backButton = rootView.findViewById(R.id.button_back);
		backButton.setOnClickListener(new BackClickListener(this));

		// Set up the next button
		View nextButton = rootView.findViewById(R.id.button_next);
		nextButton.setOnClickListener(new DefaultClickListener());

		// Attach the view to the activity's root
		ViewGroup rootContainer = activity.findViewById(R.id.form_layout);
		// Removing the existing children first means each call replaces the previous bar instead
		// of stacking another one.
		rootContainer.removeAllViews();
		rootContainer.addView(rootView);
		rootContainer.setVisibility(View.VISIBLE);

		return rootView;
	}
}
