/*
 * Performs a click on the attribute's view when the attribute is flagged ispreselected, so the
 * view runs its own click handling.
 */
package com.lannovel.ui.filterv3.rules;

import android.view.View;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class PreSelectedRule implements Rule {

    public FormSession formSession;

    public PreSelectedRule() {

    }

    @Override
    public final Rule evaluate(JsonObject attribute, Object currentView) {
        if (null != attribute) {
            // Attributes with an empty values array are skipped even when flagged.
            if (JsonHelper.getJsonArray(attribute, "values").size() == 0) {
                return this;
            }

            if (JsonHelper.getBoolean(attribute, "ispreselected", false)) {
                // Only Android View instances are clicked; any other view object is ignored.
                if (currentView instanceof View) {
                    ((View)currentView).performClick();
                }
            }
        }
        return this;
    }

    @Override
    public final void clear() {

    }
}
