/*
 * Tracks widgets whose attributes carry attributeValueMappingRuleType, and fills widget JSON from
 * mapped data. registerWidget files "updateWidgets" attributes in updateWidgetEntries and adds a
 * ReviewRefreshAction to the session for each. Attributes of any other type are filed in
 * widgetEntries and hidden when marked hidden. clear removes every action added. The static
 * helpers build spinner rows from values and rewrite a widget's values or seekbar settings from an
 * amenities JSON object. The maps, the listener list and the session are public fields that must
 * be set before evaluate.
 */
package com.lannovel.ui.postadv2.rules;

import actions.ReviewRefreshAction;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.base.ViewIdProvider;

import entries.HiddenWidgetEntry;
import entries.UpdateWidgetEntry;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;

public class AttributeValueMappingRule implements Rule
{
    public Context context;
    public FormSession session;
    public HashMap<String, UpdateWidgetEntry> updateWidgetEntries;
    public ArrayList<PropertyChangeListener> listeners;
    public HashMap<String, HiddenWidgetEntry> widgetEntries;
    public ViewIdProvider viewIdProvider;
    public static AttributeValueMappingRule instance;

    @Override
    public final Rule evaluate(JsonObject attributeJson, Object widget) {
        registerWidget(attributeJson, widget);
        return this;
    }

    @Override
    public final void clear() {
        for (PropertyChangeListener listener : listeners) {
            session.removePropertyChangeListener(listener);
        }
    }

    /**
     * Rows follow the order of values. A row whose "selected" flag is true is also added, by
     * display name, to the spinner's selected list, which is appended to rather than cleared.
     */
    public static void populateSpinner(SpinnerCustom spinner, JsonObject attr) {
        JsonArray values = JsonHelper.getJsonArray(attr, "values");
        ArrayList<MultiSelectionData> data = new ArrayList<MultiSelectionData>();

        for (int i = 0; i < values.size(); ++i) {
            MultiSelectionData multiSelectionData = new MultiSelectionData();
            JsonObject jsonObject = values.get(i).getAsJsonObject();
            multiSelectionData.dataName = JsonHelper.getString(jsonObject, "displayText", "");
            multiSelectionData.serverValue = JsonHelper.getString(jsonObject, "serverValue", "");
            multiSelectionData.isSelected = JsonHelper.getBoolean(jsonObject, "selected", false);
            if (multiSelectionData.isSelected) {
                spinner.getSelectedData().add(multiSelectionData.dataName);
            }
            data.add(multiSelectionData);
        }
        spinner.setMultiSelectionData(data);
    }

    public final void registerWidget(JsonObject attributeJson, Object widget) {
        // Attributes without the type key are neither filed nor listened to, because the second
        // check falls back to an empty string.
        if (attributeJson.has("attributeValueMappingRuleType")) {
            if (JsonHelper.getString(attributeJson, "attributeValueMappingRuleType", "")
                            .equalsIgnoreCase("updateWidgets")) {
                UpdateWidgetEntry updateWidgetEntry = new UpdateWidgetEntry();
                updateWidgetEntry.attributeJson = attributeJson;
                updateWidgetEntry.widget = widget;
                // Entries are keyed by identifier, so a later attribute with the same identifier
                // replaces the earlier one.
                updateWidgetEntries.put(JsonHelper.getString(attributeJson, "identifier", ""), updateWidgetEntry);
            } else {
                HiddenWidgetEntry hiddenWidgetEntry = new HiddenWidgetEntry();
                hiddenWidgetEntry.attributeJson = attributeJson;
                hiddenWidgetEntry.widget = widget;
                widgetEntries.put(JsonHelper.getString(attributeJson, "identifier", ""), hiddenWidgetEntry);
                if (JsonHelper.getBoolean(attributeJson, "hidden", false)) {
                    ((View) widget).setVisibility(View.GONE);
                }
            }
        }
        if ((JsonHelper.getString(attributeJson, "attributeValueMappingRuleType", "")).equalsIgnoreCase("updateWidgets")) {
            ReviewRefreshAction action = new ReviewRefreshAction(2, this, widget);
            session.addPropertyChangeListener(action);
            listeners.add(action);
        }
    }

    /**
     * preFilledTag chooses the rewrite. Tags other than the two radio types and Seekbar leave
     * widgetJson unchanged.
     */
    public static void applyMappedValues(String preFilledTag, JsonObject widgetJson, JsonObject amenitiesJson) {
        switch (preFilledTag) {
            case "RadioVertical":
            case "MultiLineRadioGroup":
                widgetJson.remove("values");
                JsonArray values = JsonHelper.getJsonArray(widgetJson, "values");
                JsonArray valueMaps = null;
                if (amenitiesJson.get("valueMap") != null) {
                    valueMaps = amenitiesJson.get("valueMap").getAsJsonArray();
                }
                JsonArray valueJsonArray = null;
                widgetJson.remove("value");
                if (amenitiesJson.get("value") != null) {
                    valueJsonArray = amenitiesJson.get("value").getAsJsonArray();
                }
                // Without a value map the values themselves are shown.
                if (valueMaps == null) {
                    valueMaps = valueJsonArray;
                }


                // value and valueMap are parallel arrays read by index. For value ["1","2"] with
                // valueMap ["One","Two"], the entries are 1/One and 2/Two, all unselected.
                // valueMap must be at least as long as value.
                for(int i = 0; i < valueJsonArray.size(); i++) {
                    JsonObject valueJson = new JsonObject();
                    valueJson.addProperty("serverValue", valueJsonArray.get(i).getAsString());
                    valueJson.addProperty("displayText", valueMaps.get(i).getAsString());
                    valueJson.addProperty("selected", Boolean.FALSE);
                    values.add(valueJson);
                }

                widgetJson.add("values", values);
                break;

            case "Seekbar":
                // The endpoints span minValue to maxValue, with infinity set to true.
                widgetJson.remove("endpoints");
                JsonObject endPoints = JsonHelper.getJsonObject(widgetJson, "endpoints");
                endPoints.addProperty("low", amenitiesJson.get("minValue").getAsLong());
                endPoints.addProperty("high", amenitiesJson.get("maxValue").getAsLong());
                endPoints.addProperty("infinity", Boolean.TRUE);

                widgetJson.remove("steps");
                JsonArray steps = JsonHelper.getJsonArray(widgetJson, "steps");
                // The step is (max - min) / 100 in integer division, at least 1. For example, min 0 and max
                // 1000 give 0, 10, ..., 990, and max is then appended, so the last step is always
                // max.
                for (long i = amenitiesJson.get("minValue").getAsLong();
                     i < amenitiesJson.get("maxValue").getAsLong();
                     i += Math.max(1L, (amenitiesJson.get("maxValue").getAsLong() - amenitiesJson.get("minValue").getAsLong()) / 100)) {
                    steps.add(i);
                }
                steps.add(amenitiesJson.get("maxValue").getAsLong());

                // Two fixed ranges are written, each with a reduction factor equal to its low
                // bound: 100000 to 10000000 with symbol "L", and 10000000 to 1000000000 with
                // symbol "Cr".
                widgetJson.remove("displayRanges");
                JsonArray displayRanges = JsonHelper.getJsonArray(widgetJson, "displayRanges");

                JsonObject displayRange1 = new JsonObject();
                displayRange1.addProperty("low", 100000);
                displayRange1.addProperty("high", 10000000);
                displayRange1.addProperty("reductionFactor", 100000);
                displayRange1.addProperty("symbol", "L");
                displayRanges.add(displayRange1);

                JsonObject displayRange2 = new JsonObject();
                displayRange2.addProperty("low", 10000000);
                displayRange2.addProperty("high", 1000000000);
                displayRange2.addProperty("reductionFactor", 10000000);
                displayRange2.addProperty("symbol", "Cr");
                displayRanges.add(displayRange2);

                // The rebuilt arrays and object are added back after the earlier removals,
                // replacing the old keys.
                widgetJson.add("displayRanges", displayRanges);
                widgetJson.add("steps", steps);
                widgetJson.add("endpoints", endPoints);
                break;

            default:
                break;
        }
    }

}
