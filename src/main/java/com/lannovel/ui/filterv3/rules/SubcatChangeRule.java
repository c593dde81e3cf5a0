/*
 * Registers an AttributeMappingListener built with mode 2 on the session and keeps the newest one
 * in listener. When SubCategory holds one value, the matching category from the global list is
 * found and its global id is passed to session.setStartTime before the refresh.
 */
package com.lannovel.ui.filterv3.rules;

import com.google.gson.JsonObject;
import com.lannovel.old.models.getAllCategories.Category;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.RefreshPageRule;

import rulecallbacks.AttributeMappingListener;

import java.util.List;

/**
 * Refreshes the form when exactly one sub category is selected.
 */

public class SubcatChangeRule extends RefreshPageRule {

    public SubcatChangeRule(FormSession formSession, FormManager formManager) {
        super(formSession, formManager);
    }

    @Override
    public final void refreshForm(JsonObject attribute, Object view) {
        String identifier = JsonHelper.getString(attribute, "identifier", "");

        // With zero or several values, or any other identifier, nothing happens.
        if (identifier.equals("SubCategory") && JsonHelper.getValueCount(attribute) == 1) {
            String value = JsonHelper.getFirstValueOrEmpty(attribute);
            List<Category> subCatList = StaticHelper.getCategories();
            // Only categories with a non-zero parent id count, and the first match wins. For
            // example, value "42" matches a category with pid 5 and globalid 42, so setStartTime
            // receives 42L.
            for (Category subCat : subCatList) {
                if (0L != subCat.getPid() && String.valueOf(subCat.getGlobalid()).equals(value)) {
                    long valId = subCat.getGlobalid();
                    session.setStartTime(valId);
                    break;
                }
            }
            // The refresh runs even when no category matched, and setStartTime is then not called.
            formManager.refresh();
        }
    }

    @Override
    public final Rule evaluate(JsonObject attribute, Object currentView) {
        // Adds a session change listener through which refreshForm runs. listener holds the
        // newest one.
        AttributeMappingListener listener = new AttributeMappingListener(this, attribute, currentView, 2);
        this.listener = listener;
        session.addPropertyChangeListener(listener);
        return this;
    }

    /**
     * Does the same as evaluate, returning the rule as a RefreshPageRule; each call adds another
     * listener to the session.
     */
    @Override
    public final RefreshPageRule bindListener(JsonObject attribute, Object currentView) {
        AttributeMappingListener listener = new AttributeMappingListener(this, attribute, currentView, 2);
        this.listener = listener;
        session.addPropertyChangeListener(listener);
        return this;
    }
}
