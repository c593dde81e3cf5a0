/*
 * Validates and prefills a mobile number field inside a fragment; isValid returns true when a
 * violation is found. Binding takes the fragment's root view as the widget, finds its value
 * EditText, prefills it, and registers a login listener with AuthenticationManager and an
 * AuthCallbackHandler on the session. clear removes the login listener.
 */
package com.lannovel.ui.postadv3.rules;

import helpers.ViewInflater;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.FormUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.BaseAttributeValidationRule;

import listeners.LoginStateListener;

import watchers.AuthCallbackHandler;

public class MobileRule extends BaseAttributeValidationRule
{
    public LoginStateListener loginListener;

    public MobileRule(FormSession session, Validator validator) {
        super(session, validator);
    }

    @Override
    public final Rule evaluate(JsonObject jsonObject, Object container) {
        bindWidget(jsonObject, container);
        return this;
    }

    @Override
    public final void reset() {

    }

    @Override
    public final void clear() {
        super.clear();
        AuthenticationManager.INSTANCE.removeLoginListener(loginListener);
    }

    @Override
    public final boolean isValid()
    {
        String mobile = JsonHelper.getFirstValueOrEmpty(attributeJson);
        // An empty number passes; otherwise it must pass FieldManager.isValidNumber and be exactly
        // 10 characters long, so "98765" fails on length.
        if (!TextUtils.isEmpty(mobile)
                && (!FieldManager.isValidNumber(mobile) || mobile.length() != 10))
        {
            // If the widget is not a View, no error is shown, but true is still returned.
            TextView view = widget instanceof View ? ((View) widget).findViewById(R.id.error_message) : null;
            if (view != null && view.getVisibility() == View.GONE)
                UserUtils.showError(view, "Please enter a ten digit valid mobile number");
            return true;
        }

        return false;
    }

    @Override
    public final BaseAttributeValidationRule bindWidget(JsonObject attr, Object container) {
        super.bindWidget(attr, container);

        // The container must be a Fragment; if its view is not yet created, the rule returns
        // before changing the widget or adding listeners.
        Fragment fragment = (Fragment)container;
        if (fragment.getView() == null)
            return this;

        // Replaces the Fragment stored by the base bind with its root view, so isValid can search
        // that view for error_message.
        widget = fragment.getView();

        EditText widget = ((View) this.widget).findViewById(R.id.value);
        // Without a value EditText, nothing is prefilled and no listeners are added.
        if (widget == null)
            return this;

        // Prefills the mobile field again when the login state changes
        loginListener = new LoginStateListener(this, widget, 2);
        AuthenticationManager.INSTANCE.addLoginListener(loginListener);

        prefillMobile(widget);

        listener = new AuthCallbackHandler(this, widget);
        session.addPropertyChangeListener(listener);
        return this;
    }

    /**
     * For a new ad, FormUtils prefills the field directly. In edit mode, the stored Mobile
     * attribute value is put in the view's tag first, and prefill runs only when that value is
     * non-empty. A null attribute list in edit mode skips prefill.
     */
    public final void prefillMobile(EditText widget)
    {
        FormSession session = this.session;
        if (!session.isEditMode()) {
            FormUtils.bindPrefilledField(widget.getContext(), widget, FormUtils.InputType.MOBILE, true, null );
        }
        else
        {
            if (session.getAttributes() == null)
                return;

            JsonObject mobileAttr = (JsonObject) ViewInflater.findAttribute(session, "Mobile");
            String mobile = JsonHelper.getString(mobileAttr, "value", "");
            if (!TextUtils.isEmpty(mobile)) {
                widget.setTag(mobile);
                FormUtils.bindPrefilledField(widget.getContext(), widget, FormUtils.InputType.MOBILE, true, null );
            }
        }
    }
}
