/*
 * A rule whose evaluate returns itself without reading the attribute or the widget, and whose
 * clear does nothing, so attaching it leaves the form and the session unchanged.
 */
package com.lannovel.ui.postadv2.rules;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;

import java.beans.PropertyChangeListener;
import java.util.HashMap;

public class AssociatedRule implements Rule
{
    public final FormSession session;
    private final HashMap<String, JsonObject> attributes = new HashMap<String, JsonObject>();
    private final HashMap<String, Object> widgets = new HashMap<String, Object>();
    private final HashMap<String, PropertyChangeListener> listeners = new HashMap<String, PropertyChangeListener>();

    public interface UpdateListener {
    }

    public AssociatedRule(FormSession session) {
        this.session = session;
    }

    @Override
    public final Rule evaluate(JsonObject attributeJson, Object widget)
    {
        return this;
    }

    @Override
    public final void clear() {

    }
}
