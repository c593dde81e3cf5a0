/*
 * Performs no validation: adding or removing rules has no effect, and onValidationResult returns
 * false for every request and result.
 */
package com.lannovel.ui.filterv2.base;

import android.content.Intent;

import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.rules.BaseAttributeValidationRule;

public class BaseValidator implements Validator
{
    @Override
    public final void addRule(BaseAttributeValidationRule rule) {}

    @Override
    public final void removeRule(BaseAttributeValidationRule rule) {}

    @Override
    public final boolean onValidationResult(GenericFormActivity activity, int requestCode, int resultCode, Intent data)
    {
        return false;
    }
}
