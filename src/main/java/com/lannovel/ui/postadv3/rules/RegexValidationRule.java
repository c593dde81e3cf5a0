/*
 * Validates an attribute's first value against the "regex" in its "validations" object and shows
 * that object's "message" as the error; isValid returns true on a mismatch. Binding compiles the
 * pattern and registers a ValidationListener on the session.
 */
package com.lannovel.ui.postadv3.rules;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.BaseAttributeValidationRule;

import listeners.ValidationListener;

import java.util.regex.Pattern;

public class RegexValidationRule extends BaseAttributeValidationRule
{

    public Pattern pattern;

    public RegexValidationRule(FormSession session, Validator validator)
    {
        super(session, validator);
    }

    @Override
    public final Rule evaluate(JsonObject attributeJson, Object view)
    {
        attach(attributeJson, view);
        return this;
    }

    @Override
    public final void reset()
    {

    }

    @Override
    public final boolean isValid()
    {
        String value = JsonHelper.getFirstValueOrEmpty(attributeJson);
        String regex = JsonHelper.getString(JsonHelper.getJsonObject(attributeJson, "validations"), "regex", "");
        // An empty or missing regex skips the check, which also keeps the pattern, compiled only
        // for a non-empty regex, from being used. matches() needs the whole value to fit, so the
        // regex [0-9]+ rejects "12a".
        if (!TextUtils.isEmpty(regex) && !pattern.matcher(value).matches())
        {
            TextView view = (TextView) widget;
            if (view != null && view.getVisibility() == View.GONE)
                UserUtils.showError(view, attributeJson.get("validations").getAsJsonObject().get("message").getAsString());
            return true;
        }
        return false;
    }

    @Override
    public final BaseAttributeValidationRule bindWidget(JsonObject attributeJson, Object view)
    {
        attach(attributeJson, view);
        return this;
    }

    public final void attach(JsonObject attributeJson, Object widget)
    {
        super.bindWidget(attributeJson, widget);

        String regex = JsonHelper.getString(JsonHelper.getJsonObject(this.attributeJson, "validations"), "regex", "");

        // Compiling at bind time lets every isValid call reuse the same Pattern; an invalid
        // expression throws PatternSyntaxException here.
        if(!TextUtils.isEmpty(regex)){
            pattern = Pattern.compile(JsonHelper.getString(JsonHelper.getJsonObject(attributeJson, "validations"), "regex", ""));
        }
        // Each bind adds a new listener to the session and overwrites the listener field.
        ValidationListener regexListener = new ValidationListener(1, this, attributeJson);
        listener = regexListener;
        session.addPropertyChangeListener(regexListener);
    }

}
