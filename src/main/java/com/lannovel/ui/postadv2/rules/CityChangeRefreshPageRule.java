/*
 * Refresh-page rule that reacts to city changes. evaluate creates a CityChangeListener for the
 * attribute and widget, stores it in the inherited listener field and adds it to the session.
 */
package com.lannovel.ui.postadv2.rules;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;

import entries.CityChangeListener;

public class CityChangeRefreshPageRule extends RefreshPageRule
{
    public CityChangeRefreshPageRule(FormSession session, FormManager formManager)
    {
        super(session, formManager);
    }

    @Override
    public final Rule evaluate(JsonObject attributeJson, Object widget) {
        bindListener(attributeJson, widget);
        return this;
    }

    @Override
    public final RefreshPageRule bindListener(JsonObject attributeJson, Object widget) {
        listener = new CityChangeListener(this, attributeJson, widget);
        session.addPropertyChangeListener(listener);
        return this;
    }
}
