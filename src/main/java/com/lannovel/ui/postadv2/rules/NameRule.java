package com.lannovel.ui.postadv2.rules;

import actions.ReviewRefreshAction;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;

/**
 * Registers a review refresh listener for the name field. With no R.id.value EditText, nothing is
 * registered. clear() removes the listener.
 */
public class NameRule implements Rule {

    public FormSession session;
    public ReviewRefreshAction listener;

    @Override
    public final Rule evaluate(final JsonObject field, final Object object) {
        final EditText editText = View.class.cast(object).findViewById(R.id.value);
        if (editText == null) {
            return this;
        }

        listener = new ReviewRefreshAction(5, this, editText);
        session.addPropertyChangeListener(listener);
        return this;
    }

    @Override
    public final void clear() {
        session.removePropertyChangeListener(listener);
    }
}
