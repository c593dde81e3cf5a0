/*
 * Reacts to attribute changes when the changed attribute is countries. Every attribute holding a
 * value is turned into a flat search JSON, written into the session intent, and the form is
 * refreshed. evaluate and bindListener both register an AttributeMappingListener built with mode 0
 * on the session. buildFilterJson is static and only reads the array it is given.
 */
package com.lannovel.ui.filterv3.rules;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.RefreshPageRule;

import rulecallbacks.AttributeMappingListener;

/**
 * Rebuilds the filter result from the selected attributes and refreshes the form
 * when the 'countries' attribute changes.
 */

public class EducationAttributeChangeRule extends RefreshPageRule {
    public EducationAttributeChangeRule(FormSession formSession, FormManager formManager) {
        super(formSession, formManager);
    }

    @Override
    public final void refreshForm(JsonObject attribute, Object view) {
        String identifier = JsonHelper.getString(attribute, "identifier", "");
        // A change to any other attribute does nothing and leaves the intent as it was.
        if (identifier.equals("countries")) {
            JsonObject postJsonObject = new JsonObject();
            JsonArray bodyAttributes = new JsonArray();
            postJsonObject.add("attributes", bodyAttributes);
            // Collects the extractSelection of each attribute that has a value, in session order.
            for (JsonElement element : session.getAttributes().getAttributesList()) {
                if (JsonHelper.hasValue(element.getAsJsonObject())) {
                    bodyAttributes.add(JsonHelper.extractSelection(element.getAsJsonObject()));
                }
            }

            JsonObject postObject = new JsonObject();
            JsonArray attributesJsonArray = new JsonArray();
            // The flat JSON string is parsed back into an object and wrapped as the only element
            // of an attributes array, giving {"attributes":[{...}]}.
            attributesJsonArray.add((JsonElement) new Gson().fromJson(buildFilterJson(bodyAttributes), JsonObject.class));
            postObject.add("attributes", attributesJsonArray);

            // The intent must already carry a filter_bundle Bundle extra; getBundleExtra returns
            // null without it and putString would then throw. The wrapped form goes into that
            // Bundle and the flat form into the filter_result extra.
            session.getIntent().getBundleExtra("filter_bundle").putString("filter_result", new Gson().toJson(postObject).toString());
            session.getIntent().putExtra("filter_result", buildFilterJson(bodyAttributes));

            // Refresh runs only after both extras are written.
            formManager.refresh();
        }


    }

    /**
     * Builds a flat JSON object with four fixed fields, then one field per attribute named by its
     * identifier. Each element needs identifier, type and values, or get() returns null and the
     * chained call throws. RadioDialog entries also need at least one value. A repeated
     * identifier, or one equal to a fixed field name, overwrites the earlier field.
     */
    public static String buildFilterJson(JsonArray jsonArray) {
        JsonObject postEducationAttributeJsonObject = new JsonObject();
        postEducationAttributeJsonObject.addProperty("instituteType", "COLLEGE");
        postEducationAttributeJsonObject.addProperty("isIndiaBrowse", false);
        postEducationAttributeJsonObject.addProperty("from", 0);
        postEducationAttributeJsonObject.addProperty("count", 22);


        for (JsonElement attrObjIdentifier : jsonArray) {
            String identifier = attrObjIdentifier.getAsJsonObject().get("identifier").getAsString();
            // countries as a RadioDialog keeps only its first serverValue but wraps it in an
            // array, so a first value x gives "countries":["x"].
            if (attrObjIdentifier.getAsJsonObject().get("identifier").getAsString().equals("countries") && attrObjIdentifier.getAsJsonObject().get("type").getAsString().equals("RadioDialog")) {
                JsonArray valuesJsonArray = new JsonArray();
                valuesJsonArray.add(attrObjIdentifier.getAsJsonObject().get("values").getAsJsonArray().get(0).getAsJsonObject().get("serverValue").getAsString());
                postEducationAttributeJsonObject.add(attrObjIdentifier.getAsJsonObject().get("identifier").getAsString(), valuesJsonArray);
            } else if (attrObjIdentifier.getAsJsonObject().get("type").getAsString().equals("RadioDialog")) {
                postEducationAttributeJsonObject.addProperty(attrObjIdentifier.getAsJsonObject().get("identifier").getAsString(), attrObjIdentifier.getAsJsonObject().get("values").getAsJsonArray().get(0).getAsJsonObject().get("serverValue").getAsString());
            } else {
                // Every other type stores all its serverValues in an array and is left out when it
                // has none. A missing serverValue adds a JSON null.
                JsonArray valuesJsonArray = new JsonArray();
                for (JsonElement jsonElement : attrObjIdentifier.getAsJsonObject().get("values").getAsJsonArray()) {
                    valuesJsonArray.add(jsonElement.getAsJsonObject().get("serverValue"));
                }
                if (valuesJsonArray.size() > 0)
                    postEducationAttributeJsonObject.add(attrObjIdentifier.getAsJsonObject().get("identifier").getAsString(), valuesJsonArray);
            }


        }
        return postEducationAttributeJsonObject.toString();
    }


    @Override
    public final Rule evaluate(JsonObject attribute, Object currentView) {
        // Adds a session change listener through which refreshForm runs. listener holds the
        // newest one.
        AttributeMappingListener listener = new AttributeMappingListener(this, attribute, currentView, 0);
        this.listener = listener;
        session.addPropertyChangeListener(listener);
        return this;
    }

    /**
     * Does the same as evaluate, differing only in return type; each call adds another listener to
     * the session.
     */
    @Override
    public final RefreshPageRule bindListener(JsonObject attribute, Object currentView) {
        AttributeMappingListener listener = new AttributeMappingListener(this, attribute, currentView, 0);
        this.listener = listener;
        session.addPropertyChangeListener(listener);
        return this;
    }
}
