/*
 * Validates a minimum salary field against a fixed floor of 1000 and against the maximum salary;
 * isValid returns true when a rule is broken. Binding looks up the Max_Salary attribute and
 * registers a ReviewRefreshAction on the session.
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

public class MinSalaryRule extends BaseAttributeValidationRule
{

    public JsonObject maxSalaryField;
    public BigInteger minValue;
    public BigInteger maxValue;

    public MinSalaryRule(FormSession session, Validator validator)
    {
        super(session, validator);
    }

    @Override
    public final Rule evaluate(JsonObject attr, Object obj)
    {
        attach(attr, obj);
        return this;
    }

    @Override
    public final void reset()
    {
    }

    @Override
    public final boolean isValid()
    {
        // The floor is checked first: min 999 fails, and min 1000 passes because compareTo returns
        // 0. Then min above max fails, e.g. min 5000 with max 4000. Equal values pass, and a null
        // max skips this check.
        BigInteger minLimit = new BigInteger("1000");
        if (minValue != null &&
                minValue.compareTo(minLimit) == -1)
        {
            TextView view = (TextView) widget;
            // The error is shown only while the view is GONE; the return value does not depend on
            // it.
            if (view != null && view.getVisibility() == View.GONE) {
                UserUtils.showError(view, "Min salary should be greater than 1000");
            }
            return true;
        }
        else if(maxValue != null &&
                minValue != null &&
                minValue.compareTo(maxValue) == 1)
        {
            TextView view = (TextView) widget;
            if (view != null && view.getVisibility() == View.GONE) {
                UserUtils.showError(view, "Min salary should be less than max salary");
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
     * Used by both evaluate and bindWidget; each call adds another session listener.
     */
    public final void attach(JsonObject attr, Object container)
    {
        super.bindWidget(attr, container);

        FormSession session = this.session;
        maxSalaryField = (JsonObject) ViewInflater.findAttribute(session, "Max_Salary");

        listener =  new ReviewRefreshAction(7, this, attr);
        session.addPropertyChangeListener(listener);
    }
}
