/*
 * Builds a server list manager for one attribute and starts a count request through it. The
 * request carries the search request body from the session intent and the list of values to count.
 * The response goes to a FilterCountCallback holding this rule and the attribute. formSession and
 * activity are public fields set from outside and must be set before evaluate.
 */
package com.lannovel.ui.filterv3.rules;

import forminflation.ViewInflater;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.ui.filterv3.base.BaseServerBasedCountFilterListFactory;
import com.lannovel.ui.filterv3.base.BaseServerBasedFilterListManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.AttributeMappingRule;

import rulecallbacks.FilterCountCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads server based counts for the attribute's values, limited to the values
 * mapped from the attribute it depends on.
 */
public class FilterCountBasedDisplayRule implements Rule {

    public FormSession formSession;

    public AppCompatActivity activity;
    public ProgressDialog progressDialog;

    @Override
    public final Rule evaluate(final JsonObject attribute, Object currentView) {
        // A null attribute, or one without a values key, starts no request.
        if (null == attribute || !attribute.has("values")) {
            return this;
        }

        // No request starts unless the session, its attributes and their map form all exist.
        if (!(formSession != null && formSession.getAttributes() != null && formSession.getAttributes().toMapOfAttributes() != null)) {
            return this;
        }
        FormSession session = formSession;
        BaseServerBasedCountFilterListFactory factory = new BaseServerBasedCountFilterListFactory(session, activity, attribute);
        BaseServerBasedFilterListManager.Builder builder = new BaseServerBasedFilterListManager.Builder(factory);
        // If search_request_body is absent, getStringExtra gives null and that null is passed to
        // the builder.
        String requestBody = session.getIntent().getStringExtra("search_request_body");
        builder.requestBody = requestBody;
        JsonArray values = new JsonArray();
        // A depends that is missing or not a JSON object means all of the attribute's values are
        // sent.
        if (!(attribute.has("depends") && attribute.get("depends") instanceof JsonObject)) {
            values = JsonHelper.getJsonArray(attribute, "values");
        } else {
            JsonObject depends = JsonHelper.getJsonObject(attribute, "depends");
            JsonObject mapping = JsonHelper.getJsonObject(depends, "mapping");
            JsonObject selections = (JsonObject) ViewInflater.findAttribute(session, JsonHelper.getString(depends, "identifier", ""));
            // If the dependency attribute cannot be found, all values are sent as well.
            if (selections == null) {
                values = JsonHelper.getJsonArray(attribute, "values");
            } else {
                // Only values whose serverValue is in the mapped set are kept, in their original
                // order; dependent values mapped to {1,2} keep values 1 and 2 and drop 3.
                HashSet<String> dependentValues = new HashSet<>(JsonHelper.getValues(selections));
                Set<String> hashSet = AttributeMappingRule.collectValues(dependentValues, mapping);
                for (JsonElement element : JsonHelper.getJsonArray(attribute, "values")) {
                    JsonObject value = (JsonObject) element;
                    String valueId = JsonHelper.getString(value, "serverValue", "");
                    if (hashSet.contains(valueId)) {
                        values.add(value);
                    }
                }
            }
        }
        builder.values = values;
        // evaluate returns straight after fetchData returns, and the counts are handled by
        // FilterCountCallback.
        builder.build().fetchData(new FilterCountCallback(this, attribute));
        return this;
    }

    @Override
    public final void clear() {

    }
}
