/*
 * Shows or hides a review-screen row according to the rule's "enableFor" conditions on other form
 * attributes. evaluate applies evaluateRules once and then registers an AttributeMappingListener
 * on the form session so the check can run again as attributes change; clear unregisters it.
 * Hiding marks the rule inactive, clears its value and edit text, and saves it back through the
 * session with "lastattributechanged" set to "bycode". The spacing view tagged on the row is
 * hidden only when no attribute in the same section is still active.
 */
package com.lannovel.ui.postadv3.rules;

import formutils.ViewInflater;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import listeners.AttributeMappingListener;

public class ReviewScreenVisibilityRule implements Rule 
{
	public BaseFormSession formSession;
	public AttributeMappingListener visibilityObserver;

	@Override
	public final Rule evaluate(JsonObject rule, Object widget) 
	{
		evaluateRules(rule, widget);
		visibilityObserver = new AttributeMappingListener(this, rule, widget, 10);
		formSession.addPropertyChangeListener(visibilityObserver);
		return this;
	}

	@Override
	public final void clear() 
	{
		formSession.removePropertyChangeListener(visibilityObserver);
	}

	public final void evaluateRules(JsonObject rule, Object widget) 
	{
		if (rule == null) return;
		JsonArray enableForArray = JsonHelper.getJsonArray(rule, "enableFor");
		// With no conditions, the row's visibility and the rule's inactive flag are left
		// untouched.
		if (enableForArray.size() == 0) return;

		for (int i = 0; i < enableForArray.size(); i++) 
		{
			String identifier = ViewInflater.getStringAt(enableForArray, i, "identifier", "");
			JsonObject attributeJson = formSession.attributes.toMapOfAttributes().get(identifier);
			// Conditions naming an attribute absent from the session are skipped, so they neither
			// hide nor show the row.
			if (attributeJson == null) continue;

			boolean enableForAnyValue = CommonHelpers.booleanAt(enableForArray, i, "enableForAnyValue", false);
			// An enableForAnyValue condition decides alone and ends evaluation: the row shows only
			// when the attribute has exactly one value, and later conditions are not checked.
			if (enableForAnyValue) 
			{
				if (JsonHelper.hasValue(attributeJson) && JsonHelper.getValueCount(attributeJson) == 1) 
				{
					setVisibility(true, widget, rule);
				} 
				else 
				{
					setVisibility(false, widget, rule);
				}
				return;
			}

			// A multi-value attribute matches when any selected entry's serverValue equals any
			// listed value, ignoring case; listed "Yes" matches a selected entry with serverValue
			// "yes", but not an unselected one.
			if (attributeJson.has("values")) 
			{
				JsonArray enableForValues = JsonHelper.getJsonArray(enableForArray.get(i).getAsJsonObject(), "values");
				JsonArray attributeValues = attributeJson.get("values").getAsJsonArray();
				boolean isValueMatched = false;

				for (int j = 0; j < enableForValues.size(); j++) 
				{
					for (int k = 0; k < attributeValues.size(); k++) 
					{
						String serverValue = ViewInflater.getStringAt(attributeValues, k, "serverValue", "");
						boolean selected = CommonHelpers.booleanAt(attributeValues, k, "selected", false);
						if (serverValue.equalsIgnoreCase(enableForValues.get(j).getAsString()) && selected) 
						{
							isValueMatched = true;
							break;
						}
					}
					if (isValueMatched) break;
				}

				// The first unmet condition hides and resets the row and stops, so every checked
				// condition must match for the row to be shown at the end.
				if (!isValueMatched) 
				{
					if (widget instanceof View) 
					{
						hideAndReset((View) widget, rule);
					}
					return;
				}
			} 
			else if (attributeJson.has("value")) 
			{
				JsonArray enableForValues = JsonHelper.getJsonArray(enableForArray.get(i).getAsJsonObject(), "values");
				// A single-value attribute matches when its "value" equals one of the listed
				// values, ignoring case.
				String attributeValue = attributeJson.get("value").getAsString();
				boolean isValueMatched = false;

				for (int j = 0; j < enableForValues.size(); j++) 
				{
					if (enableForValues.get(j).getAsString().equalsIgnoreCase(attributeValue)) 
					{
						isValueMatched = true;
						break;
					}
				}

				if (!isValueMatched) 
				{
					if (widget instanceof View) 
					{
						hideAndReset((View) widget, rule);
					}
					return;
				}
			}
		}

		// Reached only when every condition matched or was skipped because its attribute is
		// missing.
		setVisibility(true, widget, rule);
	}

	public final void hideAndReset(View view, JsonObject rule) 
	{
		setVisibility(false, view, rule);
		// The value is cleared both in the rule and in the edit text, then the rule is saved back
		// through the session.
		JsonHelper.clearValue(rule);
		((TextView) view.findViewById(R.id.tv_edit)).setText(null);
		rule.addProperty("lastattributechanged", "bycode");
		String identifier = JsonHelper.getString(rule, "identifier", "");
		formSession.saveAttributes(0, rule, identifier);
	}

	public final void setVisibility(boolean visible, Object widget, JsonObject rule) 
	{
		if (widget instanceof View) 
		{
			if (visible) 
			{
				// The same "inactive" key is read from each attribute in the section check below.
				rule.addProperty("inactive", Boolean.FALSE);
				((View) widget).setVisibility(View.VISIBLE);
				View tagView = (View) ((View) widget).getTag(R.id.ad_detail_item_spacing);
				if (tagView != null) 
				{
					tagView.setVisibility(View.VISIBLE);
				}
			} 
			else 
			{
				rule.addProperty("inactive", Boolean.TRUE);
				((View) widget).setVisibility(View.GONE);
				String section = JsonHelper.getString(rule, "section", "");
				// Rows without a section leave their spacing view as it is when hidden.
				if (!TextUtils.isEmpty(section)) 
				{
					// Keep the section's tagged view while another attribute of the section is still active
					for (JsonElement element : formSession.attributes.getAttributesList()) 
					{
						JsonObject attributeJson = element.getAsJsonObject();
						String currentSection = JsonHelper.getString(attributeJson, "section", "");
						if (section.equals(currentSection) && !JsonHelper.getBoolean(attributeJson, "inactive", false)) 
						{
							return;
						}
					}
					View tagView = (View) ((View) widget).getTag(R.id.ad_detail_item_spacing);
					if (tagView != null) 
					{
						tagView.setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
