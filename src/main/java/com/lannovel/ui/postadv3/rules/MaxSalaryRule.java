/*
 * Validates a maximum salary field against the minimum salary and a fixed ceiling; isValid returns
 * true when a rule is broken and false when the value passes. Binding looks up the Min_Salary
 * attribute and registers a ReviewRefreshAction on the session.
 */
package com.lannovel.ui.postadv3.rules;

import helpers.ViewInflater;

import actions.ReviewRefreshAction;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.rules.BaseAttributeValidationRule;

import java.math.BigInteger;

public class MaxSalaryRule extends BaseAttributeValidationRule
{

    public JsonObject minSalaryField;
    public BigInteger minValue;
    public BigInteger maxValue;

    public MaxSalaryRule(FormSession session, Validator validator) {
        super(session, validator);
    }

    @Override
    public final Rule evaluate(JsonObject attr, Object obj) {
        attach(attr, obj);
        return this;
    }

    @Override
    public final void reset() {

    }

    @Override
    public final boolean isValid()
    {
        // Checks run in order: max below min first, then max above 100000. For example, min 20000
        // with max 15000 hits the first, max 150000 hits the second, and max exactly 100000 passes
        // because compareTo returns 0. A null min skips the first check.
        BigInteger maxLimit = new BigInteger("100000");
        if(maxValue != null && minValue != null &&
                maxValue.compareTo(minValue) == -1)
        {
            TextView view = (TextView) widget;
            // The error text is shown only while the view is GONE; the method still returns true
            // when it is visible.
            if (view != null && view.getVisibility() == View.GONE) {
                UserUtils.showError(view, "Max salary should be greater than min salary");
            }
            return true;
        }
        else if(maxValue != null &&
                maxValue.compareTo(maxLimit) == 1)
        {
            TextView view = (TextView) widget;
            if (view != null && view.getVisibility() == View.GONE) {
                UserUtils.showError(view, "Max salary should be less than in 100000");
            }
            return true;
        }
        return false;
    }

    @Override
    public final BaseAttributeValidationRule bindWidget(JsonObject attr, Object container)
    {
        attach(attr, container);
        return this;
    }

    /**
     * Shared by evaluate and bindWidget; each call registers a new session listener and overwrites
     * the listener field.
     */
    public final void attach(JsonObject attr, Object container)
    {
        super.bindWidget(attr, container);

        FormSession session = this.session;
        minSalaryField = (JsonObject) ViewInflater.findAttribute(session, "Min_Salary");

        listener =  new ReviewRefreshAction(6, this, attr);
        session.addPropertyChangeListener(listener);
    }
}
