/*
 * Checks that a field holds a number of values between the optional min and max keys of its
 * attribute JSON, and shows a localized message when it does not. init binds the widget, inflates
 * a TextView into the image_category stub to carry the message and registers an
 * InternalStorageTask listener with the session; evaluate and bindWidget both call it. isValid
 * returns true when a limit is broken, and reset asks the parent to focus the widget.
 */
package com.lannovel.ui.postadv2.rules;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.base.JsonHelper;

import listeners.InternalStorageTask;

public class MinMaxValidationRule extends BaseAttributeValidationRule
{
	public MinMaxValidationRule(final FormSession session, final Validator validator)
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
		View containerView = (View) widget;
		// A field that is not visible never reports an error, whatever its values.
		if (containerView.getVisibility() != View.VISIBLE)
		{
			return false;
		}
		int valueCount = JsonHelper.getValueCount(attributeJson);
		String errorMessage = "";
		if (attributeJson.has("min"))
		{
			int min = attributeJson.get("min").getAsInt();
			// The min check comes first and returns on failure, so a field that breaks both limits
			// shows only the min message.
			if (min > valueCount)
			{
				View viewToAddError = View.class.cast(widget).findViewById(R.id.imageName);

				if (viewToAddError != null)
				{
					viewToAddError.setVisibility(View.VISIBLE);

					final String type = JsonHelper.getString(attributeJson, "type", "");

					switch (type)
					{
						case "InputText":
						case "InputEmail":
						case "Input":
						case "InputNumber":
							// For text-like inputs the message states how many values are still
							// needed. With min 3 and 1 value, needed is 2, which both selects and
							// fills the plural form. With no values, the zero-variant plural is
							// used instead.
							int needed = min - valueCount;
							Resources resources = LannovelApplication.getAppContext().getResources();
							errorMessage = resources.getQuantityString(valueCount == 0 ? R.plurals.generic_attribute_min_err_msg_zero : R.plurals.generic_attribute_min_err_msg, needed, needed);
							break;

						case "CityDropdown":
						case "CheckboxHorizontal":
						case "CheckboxDialog":
						case "CheckboxVertical":
						case "LocalityMulti":
						case "RadioDialog":
						case "RadioHorizontal":
						case "RadioVertical":
							// Choice-style types and any unlisted type get the same generic prompt
							// for a missing value.
							errorMessage = LannovelApplication.getAppContext().getResources().getString(R.string.err_msg_pls_put_a_value);
							break;

						default:
							errorMessage = LannovelApplication.getAppContext().getResources().getString(R.string.err_msg_pls_put_a_value);
							break;
					}

					((TextView) viewToAddError).setText(errorMessage);
				}

				return true;
			}
		}
		if (attributeJson.has("max"))
		{
			int max = attributeJson.get("max").getAsInt();
			if (max < valueCount)
			{
				View viewToAddError = View.class.cast(widget).findViewById(R.id.imageName);

				if (viewToAddError != null)
				{
					viewToAddError.setVisibility(View.VISIBLE);

					final String type = JsonHelper.getString(attributeJson, "type", "");

					switch (type)
					{
						case "InputText":
						case "InputEmail":
						case "Input":
						case "InputNumber":
							// Over the limit, for example max 2 with 3 values, text inputs and
							// choice types each format max into their own message, while unlisted
							// types fall back to the generic prompt.
							errorMessage = String.format(LannovelApplication.getAppContext().getResources().getString(R.string.generic_attribute_max_err_msg_1), max);
							break;

						case "CityDropdown":
						case "CheckboxHorizontal":
						case "CheckboxDialog":
						case "CheckboxVertical":
						case "LocalityMulti":
						case "RadioDialog":
						case "RadioHorizontal":
						case "RadioVertical":
							errorMessage = String.format(LannovelApplication.getAppContext().getResources().getString(R.string.generic_attribute_max_err_msg_2), max);
							break;

						default:
							errorMessage = LannovelApplication.getAppContext().getResources().getString(R.string.err_msg_pls_put_a_value);
							break;
					}

					((TextView) viewToAddError).setText(errorMessage);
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

		InternalStorageTask propertyChangeListener = new InternalStorageTask(this, field);
		listener = propertyChangeListener;
		session.addPropertyChangeListener(propertyChangeListener);
	}
}
