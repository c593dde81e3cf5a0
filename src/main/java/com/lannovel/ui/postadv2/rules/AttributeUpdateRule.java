/*
 * Replaces the choices of a checkbox widget with items delivered on the EventBus, and restores
 * them later. getInstance creates one shared rule, registered on the bus, that keeps the session
 * of its first caller. evaluate files attributes of type updateFromEvent under their tag, and
 * onEvent looks them up by the event's widget type, so the tag must equal that type. clear
 * unregisters and discards the shared instance, so the next getInstance builds a fresh rule with
 * an empty pending map.
 */
package com.lannovel.ui.postadv2.rules;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.homes.events.UpdateWidgetEvent;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;

import entries.AttributeUpdateEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AttributeUpdateRule implements Rule
{
    /**
     * The single shared rule. It is assigned only inside the synchronized block of getInstance,
     * after a second null check.
     */
    public static AttributeUpdateRule instance;
    public FormSession session;
    public HashMap<String, AttributeUpdateEntry> pendingUpdates;

    /**
     * Later calls return the existing rule and ignore their session argument.
     */
    public static AttributeUpdateRule getInstance(FormSession session)
    {
        if(instance == null) {
            synchronized (AttributeUpdateRule.class) {
                if (instance == null) {
                    AttributeUpdateRule rule = new AttributeUpdateRule();
                    rule.session = session;
                    rule.pendingUpdates = new HashMap<String, AttributeUpdateEntry>();
                    EventBus.getDefault().register(rule);
                    instance = rule;
                }
            }
        }
        return instance;
    }

    @Override
    public final Rule evaluate(JsonObject attributeJson, Object widget) {
        if (attributeJson.has("attributeUpdateRuleType")) {
            String updateRuleType = JsonHelper.getString(attributeJson, "attributeUpdateRuleType", "");
            if(updateRuleType.equalsIgnoreCase("updateFromEvent")) {
                String tag = JsonHelper.getString(attributeJson, "attributeUpdateRuleTag", "");
                AttributeUpdateEntry entry = new AttributeUpdateEntry();
                entry.attributeJson = attributeJson;
                entry.widget = widget;
                // A later attribute with the same tag replaces the earlier entry.
                pendingUpdates.put(tag, entry);
            }
            else if(updateRuleType.equalsIgnoreCase("EventFire")) {
                // Nothing is registered for this type.
            }
        }
        return this;
    }

    @Override
    public final void clear() {
        EventBus.getDefault().unregister(instance);
        instance = null;
    }

    @Subscribe
    public void onEvent(final UpdateWidgetEvent event) {
        if (TextUtils.isEmpty(event.widgetType)) {
            return;
        }
        // Only "updateAmenitiesWidget" is handled; any other widget type changes nothing.
        switch (event.widgetType) {
            case "updateAmenitiesWidget":
                AttributeUpdateEntry updateEntry = pendingUpdates.get(event.widgetType);
                if (updateEntry != null) {
                    HashSet<String> allowedValues = new HashSet<String>();
                    ArrayList<MultiSelectionData> data = new ArrayList<MultiSelectionData>();
                    // The stored widget is cast directly to SpinnerCustom, so the attribute must
                    // be bound to one.
                    SpinnerCustom widgetSpinner = (SpinnerCustom) updateEntry.widget;
                    if (event.widgetItems != null && event.widgetItems.size() > 0) {
                        JsonArray values;
                        JsonArray defaultValues;

                        // Before the first replacement, the original values are copied, each
                        // unselected, into defaultValues. Later events with items skip this copy,
                        // so the backup keeps the values from before the first replacement.
                        if (!updateEntry.attributeJson.has("defaultValues")) {
                            defaultValues = new JsonArray();
                            JsonArray AllValues = JsonHelper.getJsonArray(updateEntry.attributeJson, "values");
                            if (AllValues != null && AllValues.size() > 0) {
                                for (JsonElement value : AllValues) {
                                    JsonObject defaultValue = new JsonObject();
                                    defaultValue.addProperty("displayText", JsonHelper.getString(value.getAsJsonObject(), "displayText", ""));
                                    defaultValue.addProperty("serverValue", JsonHelper.getString(value.getAsJsonObject(), "serverValue", ""));
                                    defaultValue.addProperty("selected", Boolean.FALSE);
                                    defaultValues.add(defaultValue);
                                }
                            }
                        updateEntry.attributeJson.add("defaultValues", defaultValues);
                        }
                        // Every incoming item is shown selected and its server value is collected,
                        // so the stored selection covers all delivered items.
                        updateEntry.attributeJson.add("values", event.widgetItems);
                        values = event.widgetItems;
                        widgetSpinner.getSelectedData().clear();
                        for (JsonElement value : values) {
                            JsonObject valueJson = value.getAsJsonObject();
                            MultiSelectionData multiSelectionData = new MultiSelectionData();
                            multiSelectionData.serverValue = JsonHelper.getString(valueJson, "serverValue", "");
                            multiSelectionData.dataName = JsonHelper.getString(valueJson, "displayText", "");
                            multiSelectionData.isSelected = true;
                            data.add(multiSelectionData);
                            widgetSpinner.getSelectedData().add(multiSelectionData.dataName);
                            allowedValues.add(JsonHelper.getString(value.getAsJsonObject(), "serverValue", ""));
                        }
                    } else {
                        // With no items and a saved backup, the backup is shown unselected and
                        // moved back into values. defaultValues is then removed, so the next event
                        // with items makes a fresh backup. An empty backup leaves values as they
                        // are and the spinner empty.
                        if (updateEntry.attributeJson.has("defaultValues")) {
                            //Values are already Present in amenetiesJson
                            JsonArray defaultValues = JsonHelper.getJsonArray(updateEntry.attributeJson, "defaultValues");
                            if (defaultValues != null && defaultValues.size() > 0) {
                                for (JsonElement value : defaultValues) {
                                    JsonObject valueJson = value.getAsJsonObject();
                                    MultiSelectionData multiSelectionData = new MultiSelectionData();
                                    multiSelectionData.serverValue = JsonHelper.getString(valueJson, "serverValue", "");
                                    multiSelectionData.dataName = JsonHelper.getString(valueJson, "displayText", "");
                                    multiSelectionData.isSelected = false;
                                    data.add(multiSelectionData);
                                }
                                widgetSpinner.getSelectedData().clear();
                                updateEntry.attributeJson.remove("values");
                                updateEntry.attributeJson.add("values", defaultValues);
                                updateEntry.attributeJson.remove("defaultValues");
                            }
                        } else {
                            // Without a backup, the current values are shown again with nothing
                            // selected.
                            JsonArray values = JsonHelper.getJsonArray(updateEntry.attributeJson, "values");
                            for (JsonElement value : values) {
                                JsonObject valueJson = value.getAsJsonObject();
                                MultiSelectionData multiSelectionData = new MultiSelectionData();
                                multiSelectionData.serverValue = JsonHelper.getString(valueJson, "serverValue", "");
                                multiSelectionData.dataName = JsonHelper.getString(valueJson, "displayText", "");
                                multiSelectionData.isSelected = false;
                                data.add(multiSelectionData);
                            }
                            widgetSpinner.getSelectedData().clear();
                        }
                    }
                    widgetSpinner.setMultiSelectionData(data);
                    // allowedValues is filled only when items arrive, so in both restore branches
                    // the stored selection becomes empty.
                    JsonHelper.setMultipleValues(updateEntry.attributeJson, allowedValues, true);
                    updateEntry.attributeJson.addProperty("lastattributechanged", "manual");
                    String attrIdentifier = JsonHelper.getString(updateEntry.attributeJson, "identifier", "");
                    // The attribute is saved under its own identifier after being marked manual.
                    session.saveAttributes(0,updateEntry.attributeJson,attrIdentifier);
                    }
        }
    }
}
