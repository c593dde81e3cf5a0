package com.lannovel.ui.postadv2;

import android.content.Intent;

import com.lannovel.ui.postadv2.rules.BaseAttributeValidationRule;

/**
 * Keeps a set of attribute validation rules that can be added or removed, and handles activity
 * results sent back to GenericFormActivity, returning a boolean.
 */
public interface Validator
{
	public void addRule(BaseAttributeValidationRule rule);

	public void removeRule(BaseAttributeValidationRule rule);

	boolean onValidationResult(GenericFormActivity genericFormActivity, int what, int resultCode, Intent data);
}
