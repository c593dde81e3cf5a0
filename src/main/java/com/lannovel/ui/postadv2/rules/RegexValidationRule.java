/*
 * Checks a form attribute's value against a regular expression taken from its "validations" object
 * and shows that object's "message" in an inline error view when it fails. configure binds the
 * widget through the base class, compiles the pattern, inflates the inline-error stub inside the
 * source view and registers a RegexValidationListener on the session. isValid reads the current
 * value at check time and reports a failing match.
 */
package com.lannovel.ui.postadv2.rules;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.base.JsonHelper;

import validation.RegexValidationListener;

import java.util.regex.Pattern;

public class RegexValidationRule extends BaseAttributeValidationRule {
    /**
     * Stays null when the attribute has no non-empty "validations.regex"; isValid tests the same
     * condition before using it.
     */
    public Pattern pattern;

    public RegexValidationRule(FormSession session, Validator validator) {
        super(session, validator);
    }

    @Override
    public final Rule evaluate(JsonObject target, Object source) {
        this.bindWidget(target, source);
        return RegexValidationRule.this;

    }

    @Override
    public final boolean isValid() {
        // A widget that is not VISIBLE reports no error, whatever its value.
        if (((View) this.widget).getVisibility() != View.VISIBLE) {
            return false;
        }
        String value = JsonHelper.getFirstValueOrEmpty(this.attributeJson);
        // Returns true only when a regex is set and the whole value fails to match, since
        // matches() needs the full string: with regex "[0-9]+", "12a" gives true and "123" gives
        // false.
        if (!TextUtils.isEmpty(JsonHelper.getString(JsonHelper.getJsonObject(this.attributeJson, "validations"),"regex","")) && !pattern.matcher(value).matches()) {
            TextView errorText = (TextView) (((View) this.widget).findViewById(R.id.inline_error_view));
            if (errorText != null) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(this.attributeJson.get("validations").getAsJsonObject().get("message").getAsString());
            }
            return true;
        }
        return false;
    }

    @Override
    public final void reset() {
        View view = (View) this.widget;
        view.getParent().requestChildFocus(view, view);
    }

    @Override
    public final BaseAttributeValidationRule bindWidget(JsonObject target, Object source) {
        configure(target, source);
        return RegexValidationRule.this;
    }

    public final void configure(JsonObject target, Object source) {
        super.bindWidget(target, source);
        if (!TextUtils.isEmpty(JsonHelper.getString(JsonHelper.getJsonObject(this.attributeJson, "validations"),"regex",""))) {
            pattern = Pattern.compile(JsonHelper.getString(JsonHelper.getJsonObject(target, "validations"),"regex",""));
        }
        // The null check lets configure run on source views that carry no inline-error stub.
        ViewStub stub = (ViewStub) ((View) source).findViewById(R.id.inline_error);
        if (stub != null) {
            stub.setLayoutResource(R.layout.inline_error);
            stub.inflate();
        }
        this.listener = new RegexValidationListener(this, target);
        this.session.addPropertyChangeListener(this.listener);
    }

}
