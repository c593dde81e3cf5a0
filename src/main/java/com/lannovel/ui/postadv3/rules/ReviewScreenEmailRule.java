/*
 * Binds the email row of a review screen: evaluate registers a LoginStateListener and a
 * ReviewRefreshAction on the row, and updateEditState greys the row out and removes the edit click
 * handler when the user is logged in, the form's Email attribute has a value and the user has
 * exactly one email address in total. clear detaches the property listener that evaluate added.
 * formSession must be assigned before evaluate runs.
 */
package com.lannovel.ui.postadv3.rules;

import actions.ReviewRefreshAction;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.List;

import reviewlisteners.EmailEditClickListener;
import reviewlisteners.LoginStateListener;

public class ReviewScreenEmailRule implements Rule 
{
	public BaseFormSession formSession;

	private ReviewRefreshAction refreshAction;

	@Override
	public final Rule evaluate(JsonObject rule, Object widget) 
	{
		View v = (View) widget;
		TextView textView = v.findViewById(R.id.tv_edit);
		// Rows without an edit text view get no listeners, and refreshAction stays null, which
		// clear tolerates.
		if (textView == null) 
		{
			return this;
		}
		AuthenticationManager.INSTANCE.addLoginListener(new LoginStateListener(this, textView, rule, 0));
		updateEditState(v, rule);
		refreshAction = new ReviewRefreshAction(9, this, textView);
		formSession.addPropertyChangeListener(refreshAction);

		return this;
	}

	public final void updateEditState(View v, JsonObject rule) 
	{
		FormAttributes attributes = formSession.attributes;
		if (attributes == null) 
		{
			return;
		}
		// A missing Email attribute or value falls back to an empty string, which counts as no
		// email and keeps the row editable.
		JsonObject emailObject = attributes.toMapOfAttributes().get("Email");
		String emailId = JsonHelper.getString(emailObject, "value", "");
		float f = LannovelApplication.density;
		List primaryEmails = UserUtils.getEmailAddresses();
		List secondaryEmails = UserUtils.getSecondaryEmailAddresses();
		int primaryEmailCount = primaryEmails.size();
		// Both primary and secondary addresses count; for example one primary and no secondary
		// gives 1 and locks the row, while 1 + 1 = 2 leaves it editable.
		int totalEmailCount = primaryEmailCount + secondaryEmails.size();
		TextView editView = v.findViewById(R.id.tv_edit);
		if (AuthenticationManager.INSTANCE.isLoggedIn() && !TextUtils.isEmpty(emailId) && totalEmailCount == 1) 
		{
			v.setAlpha(0.4f);
			editView.setOnClickListener(null);
		} 
		else 
		{
			v.setAlpha(1.0f);
			editView.setOnClickListener(new EmailEditClickListener(rule));
		}
	}

	@Override
	public final void clear() 
	{
		if (refreshAction != null && formSession != null)
		{
			formSession.removePropertyChangeListener(refreshAction);
		}
		// Nulled so a repeated clear does not try to remove the same listener again.
		refreshAction = null;
	}
}
