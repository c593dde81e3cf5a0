/*
 * Collects attribute validation rules in insertion order and checks them together.
 * onValidationResult passes an activity result to every rule and returns true if any rule returns
 * true. isValid asks each rule in turn.
 */
package com.lannovel.ui.postadv2.base;

import android.content.Intent;

import com.lannovel.ui.postadv2.AttributeValidationRule;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.rules.BaseAttributeValidationRule;

import java.util.LinkedHashSet;

public class BaseValidator implements Validator {

    /**
     * A LinkedHashSet keeps rules in the order they were added and ignores duplicates.
     */
    public final LinkedHashSet<BaseAttributeValidationRule> rules;

    public BaseValidator() {
        rules = new LinkedHashSet<>();
    }

    @Override
    public final boolean onValidationResult(
            GenericFormActivity activity,
            int request,
            int result,
            Intent data
    ) {
        boolean keepActivity = false;
        for (BaseAttributeValidationRule rule : rules) {
            // The non-short-circuit |= makes every rule see the result, even after one has already
            // returned true.
            keepActivity |= rule.validateResult(activity, request, result, data);
        }
        return keepActivity;
    }

    @Override
    public final void addRule(BaseAttributeValidationRule rule) {
        this.rules.add(rule);
    }

    @Override
    public final void removeRule(BaseAttributeValidationRule rule) {
        this.rules.remove(rule);
    }

    /**
     * Every rule's isValid is called, with no early exit. A rule is reset only while the running
     * flag is still true and that rule passes. With no rules the method returns true.
     */
    public final boolean isValid() {
        boolean valid = true;
        rules:
        for (AttributeValidationRule rule : rules) {
            boolean result = rule.isValid();
            if (valid && result) {
                rule.reset();
            }
            if (valid && !result) {
                continue rules;
            }
            valid = false;
        }

        return valid;
    }
}
