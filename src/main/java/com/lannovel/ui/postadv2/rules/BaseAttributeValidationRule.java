/*
 * Base for validation rules. evaluate goes through bindWidget, which adds the rule to the
 * validator and stores the attribute and widget for subclasses. clear takes the rule out of the
 * validator and removes listener from the session; that field is assigned by subclasses.
 */
package com.lannovel.ui.postadv2.rules;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.AttributeValidationRule;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;

import java.beans.PropertyChangeListener;

public abstract class BaseAttributeValidationRule implements AttributeValidationRule {

    public final FormSession session;
    public final Validator validator;
    public JsonObject attributeJson;
    public Object widget;
    public PropertyChangeListener listener;

    public BaseAttributeValidationRule(FormSession session, Validator validator)
    {
        this.session = session;
        this.validator = validator;
    }

    @Override
    public Rule evaluate(final JsonObject attributeJson, Object widget) {
        return bindWidget(attributeJson, widget);
    }

    @Override
    public void clear()
    {
        validator.removeRule(this);
        session.removePropertyChangeListener(listener);
    }

    public BaseAttributeValidationRule bindWidget(JsonObject attributeJson, Object widget)
    {
        validator.addRule(this);
        this.attributeJson = attributeJson;
        this.widget = widget;
        return this;
    }

    /**
     * By default this rule handles no activity result.
     */
    @Override
    public boolean validateResult(GenericFormActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
