package com.lannovel.ui.postadv2;

import android.content.Intent;

/**
 * A rule that checks one attribute when the form is submitted.
 */
public interface AttributeValidationRule extends Rule
{
	/** Returns true when the attribute fails the rule; the rule then shows its message. */
	boolean isValid();

	/** Brings the failing attribute into view. */
	void reset();

	/** Takes the result of a screen the rule started; true when the rule handled it. */
	boolean validateResult(GenericFormActivity activity, int requestCode, int resultCode, Intent data);
}
