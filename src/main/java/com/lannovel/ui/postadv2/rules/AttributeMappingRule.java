/*
 * Narrows the choices of a spinner attribute to those allowed by another attribute's current
 * value. attachRule applies the mapping once and then adds an AttributeMappingListener to the
 * session; clear removes that listener. applyDependentValues finds the attribute named under
 * depends.identifier and passes it to applyDependency. applyDependency intersects the user's
 * selection with the mapped values, rebuilds the radio or checkbox rows, toggles visibility and
 * saves the attribute back to the session. The static helpers build the allowed set and the
 * spinner rows.
 */
package com.lannovel.ui.postadv2.rules;

import common.ViewInflater;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.adapters.DataAdapter;
import com.lannovel.old.models.Data;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;

import mapping.AttributeMappingListener;

import java.util.ArrayList;
import java.util.HashSet;

public class AttributeMappingRule implements Rule {
    public final FormSession session;
    public AttributeMappingListener mappingListener;

    public AttributeMappingRule(FormSession session) {
        this.session = session;
    }

    @Override
    public Rule evaluate(JsonObject attributeJson, Object widget) {
        return attachRule(attributeJson, widget);
    }

    @Override
    public void clear() {
        session.removePropertyChangeListener(mappingListener);
    }

    /**
     * Along with the View visibility, this writes "inactive" into the attribute JSON so the hidden
     * state travels with the attribute. Widgets that are not Views are left alone, and so is their
     * JSON.
     */
    public static void updateVisibility(boolean visible, Object widget, JsonObject attributeJson) {
        if (widget instanceof View) {
            if (visible){
                attributeJson.addProperty("inactive", Boolean.FALSE);
                ((View)widget).setVisibility(View.VISIBLE);
            }else {
                attributeJson.addProperty("inactive", Boolean.TRUE);
                ((View)widget).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The mapping runs before the listener is added, so the first pass reflects the session state
     * at bind time.
     */
    public AttributeMappingRule attachRule(JsonObject attributeJson, Object widget)
    {
        applyDependentValues(attributeJson, widget);
        mappingListener = new AttributeMappingListener(this, attributeJson, widget, 3);
        session.addPropertyChangeListener(mappingListener);
        return this;
    }

    public final void applyDependentValues(JsonObject attributeJson, Object widget)
    {
        // Only attributes with a "values" list take part. Missing session data or an unknown
        // dependent attribute leaves the attribute unchanged.
        if (attributeJson != null && attributeJson.has("values")) {
            FormSession session = this.session;
            if (session == null || session.getAttributes() == null || session.getAttributes().toMapOfAttributes() == null) {
                return;
            }

            final JsonObject dependsJson = JsonHelper.getJsonObject(attributeJson, "depends");
            String dependentAttr = JsonHelper.getString(dependsJson, "identifier", "");
            final JsonObject dependentJson = (JsonObject) ViewInflater.getSessionAttribute(session, dependentAttr);
            if (dependentJson == null) {
                return;
            }
            applyDependency(attributeJson, dependentJson, widget);
        }
    }

    public void applyDependency(JsonObject attributeJson, JsonObject dependentJson, Object widget)
    {

        JsonObject dependsJson = JsonHelper.getJsonObject(attributeJson, "depends");
        final JsonObject mappingJson = JsonHelper.getJsonObject(dependsJson, "mapping");

        if(dependentJson == null) {
            return;
        }

        // Assumes the widget is a View that contains a SpinnerCustom with id Spinner. A null
        // lookup stops here, before any value is changed.
        SpinnerCustom widgetSpinner = (SpinnerCustom) (((View)widget).findViewById(R.id.Spinner));
        if (widgetSpinner == null) {
            return;
        }

        final HashSet<String> dependentValues = new HashSet<String>(JsonHelper.getValues(dependentJson));

        // The spinner text is cleared first and is set again only when a current or sole choice is
        // found below.
        widgetSpinner.setText(null);

        // If current attribute depends on some other attrbute which doesn't have
        // any value yet, clear it and update visibility to false.
        if (dependentValues.isEmpty())
        {
            JsonHelper.clearValue(attributeJson);
            // This path is marked "bycode", unlike the "manual" marker written at the end of the
            // normal path.
            attributeJson.addProperty("lastattributechanged", "bycode");
            session.saveAttributes(0, attributeJson, JsonHelper.getString(attributeJson, "identifier", ""));
            updateVisibility(false, widget, attributeJson);
            return;
        }

        // Example: dependent values {"x"} with mapping {"x":["1","2"],"y":["3"]} give the allowed
        // set {"1","2"}. A user selection of {"2","3"} then shrinks to {"2"}.
        HashSet<String> allowedValues = collectValues(dependentValues, mappingJson);

        HashSet<String> userSelectedValues = new HashSet<String>(JsonHelper.getValues(attributeJson));

        // Take intersection with user selected values.
        userSelectedValues.retainAll(allowedValues);

        // The attribute value is overwritten with the intersection, so choices that are no longer
        // allowed are dropped before the widget is rebuilt.
        JsonHelper.setMultipleValues(attributeJson, userSelectedValues, true);

        String widgetType = JsonHelper.getString(attributeJson, "type", "");
        if(widgetType.equalsIgnoreCase("RadioDialog")) {
            // Substitute original attributes with values and displayvalues.
            JsonArray attributeValues = JsonHelper.getJsonArray(attributeJson, "values");
            ArrayList<Data> data = buildRadioData(attributeValues, allowedValues);
            Context context = widgetSpinner.getContext();
            DataAdapter dataAdapter = new DataAdapter(context, data);
            widgetSpinner.setSingleDataAdapter(dataAdapter);
            // The widget is hidden when no value survives the mapping.
            updateVisibility(!data.isEmpty(), widget, attributeJson);

            // Reselects the row whose display text matches the stored display value. The match is
            // by name, not by server value.
            String currentDisplayValue = JsonHelper.getDisplayValue(attributeJson);
            for(Data item : data) {
                if (item.name.equals(currentDisplayValue)) {
                    widgetSpinner.selectById(item.id, false);
                    widgetSpinner.setText(item.name);
                    break;
                }
            }

            // A sole allowed choice is selected and stored automatically, overriding any match
            // found above.
            if (data.size() == 1)
            {
                widgetSpinner.selectById(data.get(0).id, false);
                widgetSpinner.setText(data.get(0).name);
                JsonHelper.setValue(attributeJson, data.get(0).serverValue);
            }

        } else if(widgetType.equalsIgnoreCase("CheckboxDialog")) {
            JsonArray attributeValues = JsonHelper.getJsonArray(attributeJson, "values");
            ArrayList<MultiSelectionData> data = buildCheckboxData(allowedValues, attributeValues, userSelectedValues);
            // The same auto-select applies to a single checkbox row, which is marked selected
            // before the rows reach the spinner.
            if (data.size() == 1)
            {
                data.get(0).isSelected = true;
                JsonHelper.setValue(attributeJson, data.get(0).serverValue);
            }
            widgetSpinner.setMultiSelectionData(data);
            updateVisibility(!data.isEmpty(), widget, attributeJson);
        }

        // Both widget types end with the attribute marked manual and saved. Other types only get
        // their values narrowed before the save.
        attributeJson.addProperty("lastattributechanged", "manual");
        session.saveAttributes(0, attributeJson, JsonHelper.getString(attributeJson, "identifier", ""));
    }

    /**
     * Dependent values that have no entry in the mapping add nothing, and duplicate mapped values
     * collapse in the set.
     */
    public static HashSet<String> collectValues(HashSet<String> dependentValues, JsonObject mapping)
    {
        HashSet<String> allowedValues = new HashSet<String>();
        for (String dependentValue : dependentValues) {
            JsonArray mappingArray = mapping.getAsJsonArray(dependentValue);
            if (mappingArray == null)
                continue;

            for(JsonElement value: mappingArray) {
                allowedValues.add(value.getAsString());
            }
        }
        return allowedValues;
    }

    /**
     * Rows keep the order of the full values array. Each kept row gets the id 1000 plus its index
     * in that array, because i starts at -1 and is incremented after the id is used. For values
     * [a, b, c] with only b and c allowed, the ids are 1001 and 1002. An entry's id therefore does
     * not depend on which entries are allowed.
     */
    public static ArrayList<Data> buildRadioData(JsonArray values, HashSet<String> allowedValues)
    {
        ArrayList<Data> data = new ArrayList<Data>(allowedValues.size());
        int i = -1;
        // Substitute original attributes with values and displayValues.
        for(JsonElement element : values)
        {
            String value = element.getAsJsonObject().get("serverValue").getAsString();
            if (allowedValues.contains(value)) {
                Data item = new Data(JsonHelper.getString(element.getAsJsonObject(), "displayText", ""), JsonHelper.getString(element.getAsJsonObject(), "serverValue", ""), 1001+i);
                data.add(item);
            }
            ++i;
        }
        return data;
    }

    /**
     * Rows keep the order of the attribute's values. A row starts checked only if the user had
     * already selected its server value.
     */
    public static ArrayList<MultiSelectionData> buildCheckboxData(HashSet<String> allowedValues, JsonArray attributeValues, HashSet<String> userSelectedValues)
    {
        ArrayList<MultiSelectionData> data = new ArrayList<MultiSelectionData>(allowedValues.size());
        for (JsonElement subElement: attributeValues)
        {
            String serverValue = subElement.getAsJsonObject().get("serverValue").getAsString();
            if(!allowedValues.contains(serverValue))
                continue;

            MultiSelectionData currentData = new MultiSelectionData();
            currentData.dataName = JsonHelper.getString(subElement.getAsJsonObject(), "displayText", "");
            currentData.serverValue = JsonHelper.getString(subElement.getAsJsonObject(), "serverValue", "");
            currentData.isSelected = userSelectedValues.contains(serverValue);
            data.add(currentData);
        }
        return data;
    }
}
