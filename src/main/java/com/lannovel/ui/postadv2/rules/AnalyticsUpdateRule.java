/*
 * Copies two form selections into analytics custom dimensions. evaluate reports Ad_Type and
 * You_are once from the session's current attributes, then adds an AnalyticsRefreshListener to the
 * session. clear removes that listener, so clear must follow evaluate.
 */
package com.lannovel.ui.postadv2.rules;

import common.ViewInflater;

import analytics.AnalyticsRefreshListener;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class AnalyticsUpdateRule implements Rule {

    public final FormSession session;
    public AnalyticsRefreshListener refreshListener;

    public AnalyticsUpdateRule(FormSession session) {
        this.session = session;
    }

    @Override
    public final Rule evaluate(JsonObject attributeJson, Object widget) {
        trackAttribute("Ad_Type");
        trackAttribute("You_are");
        refreshListener = new AnalyticsRefreshListener(this,15);
        session.addPropertyChangeListener(refreshListener);
        return this;
    }

    @Override
    public final void clear() {
        session.removePropertyChangeListener(refreshListener);
    }

    /**
     * Ad_Type goes to dimension 6 and any other name goes to dimension 7. An empty selection is
     * sent as "NA". Nothing is sent when the session has no attribute map or when the attribute is
     * absent.
     */
    public final void trackAttribute(String attributeDisplayName) {
        if(session != null && session.getAttributes() != null && session.getAttributes().toMapOfAttributes() != null) {
            JsonObject selectedJson = (JsonObject) ViewInflater.getSessionAttribute(session, attributeDisplayName);
            if (selectedJson == null){
                return;
            }
            String selectedValue = JsonHelper.getFirstValueOrEmpty(selectedJson);
            int attribute_Id = 7;
            if("Ad_Type".equalsIgnoreCase(attributeDisplayName))
            {
                attribute_Id = 6;
            }
            if (TextUtils.isEmpty(selectedValue))
            {
                GATracker.setCustomDimension(attribute_Id, "NA");
            }
            else
            {
                GATracker.setCustomDimension(attribute_Id, selectedValue);
            }
        }
    }
}
