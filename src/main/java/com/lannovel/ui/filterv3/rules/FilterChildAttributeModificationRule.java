/*
 * Keeps a child attribute's selected values consistent with the attribute it depends on, and saves
 * the child back to the session under its identifier.
 */
package com.lannovel.ui.filterv3.rules;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.AttributeMappingRule;

import java.util.HashSet;
import java.util.Set;

public class FilterChildAttributeModificationRule extends AttributeMappingRule {

    public FilterChildAttributeModificationRule(FormSession session) {
        super(session);
    }

    @Override
    public final void applyDependency(JsonObject attribute, JsonObject depenentAttribute, Object currentView) {
        JsonObject depends = JsonHelper.getJsonObject(attribute, "depends");
        JsonObject actualMapping = JsonHelper.getJsonObject(depends, "mapping");
        if (depenentAttribute == null) {
            return;
        }

        HashSet<String> dependencyValues = new HashSet<>(JsonHelper.getValues(depenentAttribute));

        if (dependencyValues.isEmpty()) {
            JsonHelper.clearValue(attribute);
            attribute.addProperty("lastattributechanged", "bycode");
            session.saveAttributes(0, attribute, JsonHelper.getString(attribute, "identifier", ""));
            updateVisibility(false, currentView, attribute);
            return;
        }

        // Otherwise the child keeps only the selected values the mapping still allows, so selected
        // {1,3} with allowed {1,2} leaves {1}.
        Set<String> hashSet = collectValues(dependencyValues, actualMapping);
        HashSet<String> treeSet = new HashSet<>(JsonHelper.getValues(attribute));
        treeSet.retainAll(hashSet);
        JsonHelper.setMultipleValues(attribute, treeSet, true);

        // Visibility is set to true only when the mapping allows some value. When it allows none,
        // visibility is left as it was, yet the emptied selection is still saved and marked
        // manual.
        if (!hashSet.isEmpty()) {
           updateVisibility(true, currentView, attribute);
        }
        attribute.addProperty("lastattributechanged", "manual");
        session.saveAttributes(0, attribute, JsonHelper.getString(attribute, "identifier", ""));
    }
}
