/*
 * Filter manager for the quick filter bar: it clears the form, restores saved filters and makes
 * the widget reload.
 */
package com.lannovel.ui.filterv3.adsnearyou.quickfilter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.ui.filterv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.filterv2.base.BaseFilterManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class QuickFilterFormManager extends BaseFilterManager {

    public QuickFilterFormManager(FormSession session, BaseAnalyticsHandler handler, AppCompatActivity activity) {
        super(session, handler, activity);
    }

    @Override
    public void setup() {
        // Each attribute's value is cleared, so setup starts the form with nothing selected.
        JsonArray attrList = session.getAttributes().getAttributesList();
        for (JsonElement attrNode : attrList) {
            JsonObject attr = attrNode.getAsJsonObject();
            JsonHelper.clearValue(attr);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The quick filter bar runs without a dialog listener.
        setDialogListener(null);
    }

    @Override
    public void refresh() {
        // Order matters: values are cleared, then saved filters are restored, then the widget
        // redraws from that restored state. The view map must hold a QuickFilterWidget under the
        // key "QuickFilterWidget".
        setup();
        restoreSavedFilters();
        ((QuickFilterWidget) viewManager.getViewMap().get("QuickFilterWidget")).reload();
    }
}
