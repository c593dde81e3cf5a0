/*
 * Announces the selected city to the app and keeps watching for changes. evaluate sends a
 * CITY_CHANGED broadcast when the session's City attribute already has a value, then adds a
 * ReviewRefreshAction to the session. clear removes that action.
 */
package com.lannovel.ui.postadv2.rules;

import common.ViewInflater;

import actions.ReviewRefreshAction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class CityChangedRule implements Rule
{
    public final FormSession session;
    public ReviewRefreshAction cityChangeAction;

    public CityChangedRule(FormSession session)
    {
        this.session = session;
    }

    @Override
    public final Rule evaluate(JsonObject attributeJson, Object widget)
    {
        if(session != null && session.getAttributes() != null && session.getAttributes().toMapOfAttributes() != null) {
            JsonObject cityAttribute = (JsonObject) ViewInflater.getSessionAttribute(session, "City");
            if (cityAttribute != null) {
                String cityId = JsonHelper.getFirstValueOrEmpty(cityAttribute);
                if (!TextUtils.isEmpty(cityId)) {
                    broadcastCityChanged(widget, cityId);
                }
            }
        }

        // The action is registered even when no city was broadcast.
        cityChangeAction =  new ReviewRefreshAction(3, this, widget);
        session.addPropertyChangeListener(cityChangeAction);
        return this;
    }

    @Override
    public final void clear()
    {
        session.removePropertyChangeListener(cityChangeAction);
    }


    /**
     * Only View widgets can send, because the Context comes from the view. cityId must parse as a
     * long, or parseLong throws NumberFormatException.
     */
    public static void broadcastCityChanged(Object widget, String cityId)
    {
        if(widget instanceof View)
        {
            Intent intent = new Intent("android.intent.action.CITY_CHANGED");
            intent.putExtra("cityId", Long.parseLong(cityId));
            ((View)widget).getContext().sendBroadcast(intent);
        }
    }
}
