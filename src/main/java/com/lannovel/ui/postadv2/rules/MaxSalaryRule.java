/*
 * Validates a maximum salary against the minimum and against a fixed ceiling. init binds the
 * widget, inflates a TextView into the image_category stub for messages, looks up the Min_Salary
 * attribute and registers a DialogHost listener on the session; evaluate and bindWidget both run
 * init. isValid returns true when it has shown an error and false when the values pass.
 */
package com.lannovel.ui.postadv2.rules;

import helpers.ViewInflater;
import listeners.DialogHost;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;

import java.math.BigInteger;

public class MaxSalaryRule extends BaseAttributeValidationRule
{
	public JsonObject minSalaryJson;
	public BigInteger maxSalary, minSalary;

	public MaxSalaryRule(final FormSession session, final Validator validator)
	{
		super(session, validator);
	}

	@Override
	public final void reset()
	{
		View view = (View) widget;
		view.getParent().requestChildFocus(view, view);
	}

	@Override
	public final Rule evaluate(final JsonObject field, final Object object)
	{
		init(field, object);
		return this;
	}

	@Override
	public final boolean isValid()
	{
		BigInteger BI100000 = new BigInteger("100000");
		// The order check runs first. With max 50000 and min 60000, compareTo gives -1 and the
		// first message is shown; equal values pass. A null in either field skips this check.
		if (maxSalary != null && minSalary != null)
		{
			if (maxSalary.compareTo(minSalary) == -1)
			{
				View viewToAddError = View.class.cast(widget).findViewById(R.id.imageName);

				if (viewToAddError != null)
				{
					viewToAddError.setVisibility(View.VISIBLE);
					((TextView) viewToAddError).setText("Max salary should be greater than min salary");
				}

				return true;
			}
		}

		// The ceiling applies only to max: 150000 compares as 1 against 100000 and fails, while
		// exactly 100000 passes.
		if(maxSalary != null)
		if (maxSalary.compareTo(BI100000) == 1)
		{
			View viewToAddError = View.class.cast(widget).findViewById(R.id.imageName);

			if (viewToAddError != null)
			{
				viewToAddError.setVisibility(View.VISIBLE);
				((TextView) viewToAddError).setText("Max salary should be less than in 100000");
			}

			return true;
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
		minSalaryJson = (JsonObject) ViewInflater.getAttributeObject(session, "Min_Salary");
		DialogHost propertyChangeListener = new DialogHost(this, field);
		listener = propertyChangeListener;
		session.addPropertyChangeListener(propertyChangeListener);
	}
}
