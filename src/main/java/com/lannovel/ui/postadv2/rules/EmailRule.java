/*
 * Prefills and binds an email field. evaluate fills the field JSON's value from the signed-in
 * user's email when it has none, then wires the EditText through setupEmailField and registers a
 * login listener and a session property listener. clear removes both listeners, so session must be
 * assigned before evaluate, and clear is meant to follow it.
 */
package com.lannovel.ui.postadv2.rules;

import helpers.ViewInflater;
import listeners.EmptyButtonListener;
import actions.ReviewRefreshAction;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.FormUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class EmailRule implements Rule {

    public FormSession session;
    public EmptyButtonListener loginListener;
    public ReviewRefreshAction listener;

    @Override
    public final Rule evaluate(final JsonObject field, final Object object) {
        final EditText editText = View.class.cast(object).findViewById(R.id.value);
        // Without an R.id.value EditText nothing is prefilled or registered, and the rule returns
        // at once.
        if (editText == null) {
            return this;
        }
        String value = JsonHelper.getString(field, "value", "");
        // When the field has no value, the user's email is used if it is non-empty, otherwise an
        // empty string; the result is written back into the field either way.
        if (!FieldManager.hasValue(value)) {
            if (!TextUtils.isEmpty(UserUtils.getEmail())) {
                value = UserUtils.getEmail();
            } else {
                value = "";
            }
        }
        field.addProperty("value", value);

        loginListener = new EmptyButtonListener(this, editText, field);
        AuthenticationManager.INSTANCE.addLoginListener(loginListener);
        setupEmailField(editText);
        listener = new ReviewRefreshAction(4, this, editText);
        session.addPropertyChangeListener(listener);
        return this;
    }

    public final void setupEmailField(final EditText editText) {
        if (!session.isEditMode()) {
            FormUtils.bindPrefilledField(editText.getContext(),
                    editText, FormUtils.InputType.EMAIL, true, null);
        } else {
            // In edit mode the field is bound only when the session has attributes and the Email
            // attribute carries a non-empty value, which is set as the EditText tag before
            // binding.
            if (session.getAttributes() == null) {
                return;
            }

            JsonObject emailAttrJson =
                    (JsonObject) ViewInflater.getAttributeObject(session, "Email");
            final String prefilledValue =
                    JsonHelper.getString(emailAttrJson, "value", "");
            if (TextUtils.isEmpty(prefilledValue)) {
                return;
            }

            editText.setTag(prefilledValue);
            FormUtils.bindPrefilledField(editText.getContext(),
                    editText, FormUtils.InputType.EMAIL, true, null);
        }
    }

    @Override
    public final void clear() {
        AuthenticationManager.INSTANCE.removeLoginListener(loginListener);
        session.removePropertyChangeListener(listener);
    }
}
