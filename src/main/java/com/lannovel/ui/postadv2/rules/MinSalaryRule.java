/*
 * Validates a minimum salary against a fixed floor and against the maximum. init binds the widget,
 * inflates a TextView into the image_category stub for messages, looks up the Max_Salary attribute
 * and registers an ErrorRetryListener on the session; evaluate and bindWidget both run it. isValid
 * reads the minSalary and maxSalary fields as they stand and returns true once it has shown an
 * error.
 */
package com.lannovel.ui.postadv2.rules;

import helpers.ViewInflater;
import listeners.ErrorRetryListener;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;

import java.math.BigInteger;

public class MinSalaryRule extends BaseAttributeValidationRule
{
	public MinSalaryRule(final FormSession session, final Validator validator)
	{
		super(session, validator);
	}

	@Override
	public final void reset()
	{
		View view = (View) widget;
		view.getParent().requestChildFocus(view, view);
	}

	public JsonObject maxSalaryJson;
	public BigInteger maxSalary, minSalary;

	@Override
	public final Rule evaluate(final JsonObject field, final Object object)
	{
		init(field, object);
		return this;
	}

	@Override
	public final boolean isValid()
	{
		BigInteger BI1000 = new BigInteger("1000");
		// The floor check runs first: 999 compares as -1 against 1000 and fails, while 1000 itself
		// passes. A null minSalary skips both checks.
		if (minSalary != null)
		{
			if ((minSalary.compareTo(BI1000) == -1))
			{
				View viewToAddError = View.class.cast(widget).findViewById(R.id.imageName);

				if (viewToAddError != null)
				{
					viewToAddError.setVisibility(View.VISIBLE);
					((TextView) viewToAddError).setText("Min salary should be greater than 1000");
				}

				return true;

			}
		}

		// With min 60000 and max 50000, compareTo gives 1 and the second message appears. Equal
		// values pass, and a null max skips this check.
		if (maxSalary != null && minSalary != null)
		{
			if ((minSalary.compareTo(maxSalary) == 1))
			{
				View viewToAddError = View.class.cast(widget).findViewById(R.id.imageName);

				if (viewToAddError != null)
				{
					viewToAddError.setVisibility(View.VISIBLE);
					((TextView) viewToAddError).setText("Min salary should be less than max salary");
				}

				return true;
			}
		}

		return false;
	}

	@Override
	public final BaseAttributeValidationRule bindWidget(final JsonObject field, final Object object)
	{
		init(field, object);
		return this;
	}

	public final void init(final JsonObject field, final Object object)
	{
		super.bindWidget(field, object);

		View view = View.class.cast(object);
		ViewStub viewStub = view.findViewById(R.id.image_category);

		if (viewStub != null)
		{
			viewStub.setLayoutResource(R.layout.textview_layout);
			viewStub.inflate();
		}

		maxSalaryJson = (JsonObject) ViewInflater.getAttributeObject(session, "Max_Salary");
		ErrorRetryListener propertyChangeListener = new ErrorRetryListener(this, field);
		listener = propertyChangeListener;
		session.addPropertyChangeListener(propertyChangeListener);
	}
}
