/*
 * Registers a ViewHandler, built with 0 and the field JSON, as a property change listener on the
 * session during evaluate, and removes it in clear; session must be set first.
 */
package com.lannovel.ui.postadv2.rules;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;

import listeners.ViewHandler;

public class NotificationWARule implements Rule
{
    public FormSession session;

    public ViewHandler listener;

    @Override
    public final Rule evaluate(final JsonObject formJson, final Object view) {
        listener = new ViewHandler(0, formJson);
        session.addPropertyChangeListener(listener);
        return this;
    }

    @Override
    public final void clear() {
        session.removePropertyChangeListener(listener);
    }
}
