package com.lannovel.ui.postadv2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public interface WidgetCreator
{
	/**
	 * Builds a widget view for parent; implementations may also attach it.
	 */
	View createView(LinearLayout parent, AppCompatActivity activity);

	/** Builds the widget for parent in activity (the step-by-step forms attach their buttons so). */
	default View attach(LinearLayout parent, AppCompatActivity activity)
	{
		return createView(parent, activity);
	}
}
