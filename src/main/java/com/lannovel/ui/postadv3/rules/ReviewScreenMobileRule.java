/*
 * Validates and binds the mobile-number row of a review screen, using the session and listener
 * fields inherited from BaseAttributeValidationRule. evaluate delegates to bindWidget, which
 * registers a LoginStateListener and a ReviewRefreshAction on the session and then applies
 * updateEditState. That method locks the row (alpha 0.4, no edit click) when the user is logged
 * in, the Mobile attribute has a value and exactly one mobile number is known across the primary
 * and secondary lists. isValid checks the first attribute value for a ten-digit number and may
 * show an error text on the widget.
 */
package com.lannovel.ui.postadv3.rules;

import formutils.ViewInflater;

import actions.ReviewRefreshAction;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.BaseAttributeValidationRule;

import java.util.List;

import reviewlisteners.LoginStateListener;
import reviewlisteners.MobileEditClickListener;

public class ReviewScreenMobileRule extends BaseAttributeValidationRule 
{
	@Override
	public final boolean isValid() 
	{
		String firstValue = JsonHelper.getFirstValueOrEmpty(attributeJson);
		// An empty first value returns false without showing any error.
		if (!TextUtils.isEmpty(firstValue)) 
		{
			// A value takes this branch when FieldManager rejects it or its length is not exactly
			// 10; for example "12345" has length 5 and lands here.
			if (!FieldManager.isValidNumber(firstValue) || firstValue.length() != 10) 
			{
				TextView textView = (TextView) widget;
				// The error text is set only when the widget is currently GONE; a visible or null
				// widget returns the same result with no message.
				if (textView != null && textView.getVisibility() == View.GONE) 
				{
					UserUtils.showErrorText(textView, "Please enter a ten digit valid mobile number");
				}
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public final void reset() 
	{
	}

	public ReviewScreenMobileRule(FormSession s, Validator v) 
	{
		super(s, v);
	}

	@Override
	public final Rule evaluate(JsonObject rule, Object widget) 
	{
		bindWidget(rule, widget);
		return this;
	}

	@Override
	public final BaseAttributeValidationRule bindWidget(JsonObject rule, Object widget) 
	{
		View v = (View) widget;
		TextView textView = v.findViewById(R.id.tv_edit);
		if (textView == null) 
		{
			// Without an edit text view nothing is registered and the inherited listener field
			// keeps its previous value.
			return this;
		}
		AuthenticationManager.INSTANCE.addLoginListener(new LoginStateListener(this, v, rule, 1));
		updateEditState(v, rule);
		// Stored in the inherited listener field; the refresh action targets the edit text view,
		// while the login listener above receives the whole row.
		listener = new ReviewRefreshAction(10, this, textView);
		FormSession s = session;
		s.addPropertyChangeListener(listener);
		return this;
	}

	public final void updateEditState(View v, JsonObject rule) 
	{
		// Returns before touching the view when the session has no attributes yet, so the row
		// keeps its current alpha and click handler.
		if (session.getAttributes() == null) 
		{
			return;
		}
		JsonObject mobileObject = (JsonObject) ViewInflater.getAttribute(session, "Mobile");
		String mobileNumber = JsonHelper.getString(mobileObject, "value", "");
		float f = LannovelApplication.density;
		List primaryMobiles = UserUtils.getMobileNumbers();
		List secondaryMobiles = UserUtils.getSecondaryMobileNumbers();
		int primaryMobileCount = primaryMobiles.size();
		// One primary and no secondary numbers give 1 and lock the row; two numbers in total leave
		// it editable.
		int totalMobileCount = primaryMobileCount + secondaryMobiles.size();
		TextView editView = v.findViewById(R.id.tv_edit);
		if (AuthenticationManager.INSTANCE.isLoggedIn() && !TextUtils.isEmpty(mobileNumber) && totalMobileCount == 1) 
		{
			v.setAlpha(0.4f);
			editView.setOnClickListener(null);
		} 
		else 
		{
			v.setAlpha(1.0f);
			editView.setOnClickListener(new MobileEditClickListener(rule));
		}
	}
}
