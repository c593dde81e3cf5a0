/*
 * Narrows an attribute's selectable values to those mapped from the current values of the
 * attribute it depends on, then redraws the right-pane list for it. evaluate and attachRule both
 * hand off to the inherited applyDependentValues and return this. The public activity field is
 * used for list managers and view lookups, so it must be set before applyDependency runs.
 */
package com.lannovel.ui.filterv3.rules;

import forminflation.ViewInflater;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.filterv3.ParentChildListManager;
import com.lannovel.ui.filterv3.ParentListManager;
import com.lannovel.ui.filterv3.RightPaneListManager;
import com.lannovel.ui.filterv3.SingleChoiceRightPaneListManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.AttributeMappingRule;

import java.util.HashSet;
import java.util.Set;

public class FilterAttributeMappingRule extends AttributeMappingRule {

    public AppCompatActivity activity;

    public FilterAttributeMappingRule(FormSession session) {
        super(session);
    }

    @Override
    public final Rule evaluate(JsonObject attribute, Object currentView) {
        applyDependentValues(attribute, currentView);
        return this;
    }

    @Override
    public final AttributeMappingRule attachRule(JsonObject attribute, Object currentView) {
        applyDependentValues(attribute, currentView);
        return this;
    }

    /**
     * Returns without change when there is no dependent attribute or it holds no values. Otherwise
     * it keeps, in their original order, the values whose serverValue is in the set collectValues
     * builds from the dependent's values and depends.mapping. Example: if the mapping allows
     * {1,2}, values 1,3,2 become 1,2.
     */
    @Override
    public final void applyDependency(JsonObject attribute, JsonObject depenentAttribute, Object currentView) {
        JsonObject depends = JsonHelper.getJsonObject(attribute, "depends");
        JsonObject actualMapping = JsonHelper.getJsonObject(depends, "mapping");
        if (depenentAttribute == null) {
            return;
        }
        HashSet<String> dependencyValues = new HashSet<>(JsonHelper.getValues(depenentAttribute));
        if (dependencyValues.isEmpty()) {
            return;
        }
        Set<String> hashSet = collectValues(dependencyValues, actualMapping);
        JsonArray values = JsonHelper.getJsonArray(attribute, "values");
        JsonArray filteredValues = new JsonArray();

        for (JsonElement element : values) {
            JsonObject value = (JsonObject) element;
            String valueId = JsonHelper.getString(value, "serverValue", "");
            if (hashSet.contains(valueId)) {
                filteredValues.add(value);
            }
        }
        RightPaneListManager baseFilterListManager = null;
        // The list manager follows the attribute type. RadioDialog gets a single-choice list.
        // CheckboxDialog gets a parent-child list when depends has an identifier, and a parent
        // list otherwise. Any other type gets none, and nothing is drawn.
        if ("RadioDialog".equals(JsonHelper.getString(attribute, "type", ""))) {
            baseFilterListManager = new SingleChoiceRightPaneListManager(this.activity, session, attribute);
        } else if ("CheckboxDialog".equals(JsonHelper.getString(attribute, "type", ""))) {
            if (depends.has("identifier")) {
                baseFilterListManager = new ParentChildListManager(this.activity, session, attribute);
                // Parent items come from the current selection of the attribute named by
                // depends.identifier, looked up through ViewInflater.
                JsonObject depndAttr = (JsonObject) ViewInflater.findAttribute(session, JsonHelper.getString(depends, "identifier", ""));
                JsonObject selection = JsonHelper.extractSelection(depndAttr);
                ((ParentChildListManager)baseFilterListManager).loadParentItems(JsonHelper.getJsonArray(selection, "values"));
            } else {
                baseFilterListManager = new ParentListManager(this.activity, session, attribute);
            }
        }
        if (baseFilterListManager != null) {
            // The list is drawn only when the activity layout has sp_right_container. Old views
            // are removed first so only the new list shows, and the filtered values reach the
            // manager only on this path.
            if (this.activity.findViewById(R.id.sp_right_container) != null) {
                baseFilterListManager.setSearchVisible(true);
                baseFilterListManager.setItems(filteredValues);
                ((LinearLayout) this.activity.findViewById(R.id.sp_right_container)).removeAllViews();
                ((LinearLayout) this.activity.findViewById(R.id.sp_right_container)).addView(baseFilterListManager.createView());
            }
        }
    }
}
