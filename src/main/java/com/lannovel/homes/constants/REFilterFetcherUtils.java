/*
 * Turns a filter model into JSON that describes a filter form. The result holds sectionInfo, with
 * a bottomSticky submit button and one tab section per filter, and a flat attributes array in
 * which each attribute names its section by identifier. Each attribute's model type is renamed to
 * a widget type, and that widget type then decides which extra data is built: seekbar steps and
 * ranges, a two-state toggle, or option values. The args bundle is read only to preselect a stored
 * property type.
 */
package com.lannovel.homes.constants;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.homes.models.REGetSNBFiltersModel;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;

public class REFilterFetcherUtils {

    /**
     * Filters are numbered in order, so the first tab is filter1, the second filter2, and so on,
     * and attributes keep the order of their filters. Both arrays are attached to the result
     * before they are filled; later adds still show in the result because the same array objects
     * are held.
     */
    public static JsonObject buildFilterJson(REGetSNBFiltersModel model, Bundle args) {
        JsonObject mainJSONObject = new JsonObject();

        JsonObject sectionJSonObject = new JsonObject();
        sectionJSonObject.addProperty("submitButtonSection", "bottomSticky");

        JsonArray sectionsJsonArray = new JsonArray();
        JsonArray attributesJsonArray = new JsonArray();

        sectionJSonObject.add("sections", sectionsJsonArray);
        mainJSONObject.add("sectionInfo", sectionJSonObject);
        mainJSONObject.add("attributes", attributesJsonArray);

        int sectionCount =1;
        for(REGetSNBFiltersModel.Data.Filter filter : model.getData().getFilters()){
            JsonObject sectionJsonObject = new JsonObject();
            sectionJsonObject.addProperty("identifier","filter"+sectionCount++);
            sectionJsonObject.addProperty("type","tab");
            sectionJsonObject.addProperty("title",filter.getTitle());
            sectionsJsonArray.add(sectionJsonObject);
            for (REGetSNBFiltersModel.Data.Filter.Attribute attribute : filter.getAttributes()) {
                JsonObject attributeJsonObject = new JsonObject();
                String perfectType = "";
                // Model types not listed here leave the widget type as an empty string. Such an
                // attribute gets only the common fields and still goes into the array.
                // CheckboxCustom maps to lower-case checkboxCustom, which the later switch
                // matches.
                switch (attribute.getType()) {
                    case "Switch":
                        perfectType = "ToggleButton";
                        break;
                    case "Radio":
                    case "Radiogrid":
                        perfectType = "RadioVertical";
                        break;
                    case "SelectSpinner":
                        perfectType = "CheckboxDialog";
                        break;
                    case "Seekbar":
                        perfectType = "Seekbar";
                        break;
                    case "CheckBox":
                        perfectType = "CheckboxHorizontal";
                        break;
                    case "CheckList":
                        perfectType = "CheckboxVertical";
                        break;
                    case "RadioHorizontal":
                        perfectType = "RadioHorizontal";
                        break;
                    case "CheckboxCustom":
                        perfectType = "checkboxCustom";
                        break;
                    case "ImageCheckbox":
                        perfectType = "ImageCheckbox";
                        break;
                    case "MultiLineRadioGroup":
                        perfectType = "MultiLineRadioGroup";
                        break;
                    case "EntityWidget":
                        perfectType = "EntityWidget";
                        break;
                }

                attributeJsonObject.addProperty("type", perfectType);
                attributeJsonObject.addProperty("identifier", attribute.getKey());
                attributeJsonObject.addProperty("title", attribute.getTitle());
                // A title of area, in any case, is shown as "Area (in sq ft)"; the placeholder
                // below still uses the model's title.
                if("area".equalsIgnoreCase(attribute.getTitle())){
                    attributeJsonObject.addProperty("title","Area (in sq ft)");
                }
                // With no placeholder from the model, the title is used, so a title of Budget
                // gives the placeholder Budget.
                if(!TextUtils.isEmpty(attribute.getPlaceHolder())) {
                    attributeJsonObject.addProperty("placeHolder", attribute.getPlaceHolder());
                }
                else {
                    attributeJsonObject.addProperty("placeHolder", attribute.getTitle());
                }
                // Links the attribute to the tab just created for its filter.
                attributeJsonObject.addProperty("section", JsonHelper.getString(sectionJsonObject, "identifier", ""));

                // roundedSides is written only when it is true; null and false both leave it out.
                if(attribute.getRoundedSides() != null && attribute.getRoundedSides()) {
                    attributeJsonObject.addProperty("roundedSides", attribute.getRoundedSides());
                }

                // Switches on the widget type just written, not on the model type.
                switch (JsonHelper.getString(attributeJsonObject, "type", "")) {
                    case "Seekbar":
                        // The attribute object is new, so it has no endpoints, steps or
                        // displayRanges yet. Each piece is filled first and then stored on the
                        // attribute by the add calls at the end of this case.
                        JsonObject endPointJsonObject = JsonHelper.getJsonObject(attributeJsonObject, "endpoints");
                        endPointJsonObject.addProperty("low", attribute.getMinValue());
                        endPointJsonObject.addProperty("high", attribute.getMaxValue());
                        endPointJsonObject.addProperty("infinity", true);
                        JsonArray stepsJsonArray = JsonHelper.getJsonArray(attributeJsonObject, "steps");
                        // Steps run up from min in equal increments while below max, and then max
                        // is appended. For example, min 0 and max 1000 step by 10, giving 0, 10,
                        // ..., 990, 1000, which is 101 entries. If min equals max, only max is
                        // added.
                        long i = attribute.getMinValue();
                        // at least 1, so that ranges narrower than 100 still end the loop
                        long increasingBy = Math.max(1L, (attribute.getMaxValue() - attribute.getMinValue()) / 100);
                        for (; i < attribute.getMaxValue(); i = i + increasingBy) {
                            stepsJsonArray.add(i);
                        }
                        stepsJsonArray.add(attribute.getMaxValue());

                        JsonArray displayRangesJsonArray = JsonHelper.getJsonArray(attributeJsonObject, "displayRanges");

                        // These two display ranges are fixed and do not depend on the attribute's
                        // min and max; the second starts where the first ends.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("low", 100000);
                        jsonObject.addProperty("high", 10000000);
                        jsonObject.addProperty("reductionFactor", 100000);
                        jsonObject.addProperty("symbol", "L");

                        displayRangesJsonArray.add(jsonObject);

                        jsonObject = new JsonObject();
                        jsonObject.addProperty("low", 10000000);
                        jsonObject.addProperty("high", 1000000000);
                        jsonObject.addProperty("reductionFactor", 10000000);
                        jsonObject.addProperty("symbol", "Cr");

                        displayRangesJsonArray.add(jsonObject);

                        attributeJsonObject.add("displayRanges", displayRangesJsonArray);
                        attributeJsonObject.add("steps", stepsJsonArray);
                        attributeJsonObject.add("endpoints", endPointJsonObject);
                        break;
                    case "ToggleButton":
                        JsonArray jsonArray = JsonHelper.getJsonArray(attributeJsonObject, "values");

                        // A toggle always gets exactly two values, serverValue 0 and then 1, both
                        // unselected; the model's own values are not read here.
                        for (int j = 0; j < 2; j++) {
                            JsonObject jsonObject1 = new JsonObject();
                            jsonObject1.addProperty("selected", false);
                            jsonObject1.addProperty("serverValue", j);
                            jsonArray.add(jsonObject1);
                        }

                        attributeJsonObject.add("values", jsonArray);

                        break;
                    case "CheckboxVertical":
                    case "CheckboxDialog":
                    case "CheckboxHorizontal":
                    case "RadioVertical":
                    case "RadioHorizontal":
                    case "checkboxCustom":
                    case "MultiLineRadioGroup":
                    case "ImageCheckbox":
                        JsonArray jsonArray1 = JsonHelper.getJsonArray(attributeJsonObject, "values");
                        String[] displayTextValues = null;
                        Boolean[] storedSelection = null;

                        // Display texts come from valueMap, or fall back to the server values.
                        // A null getValue() gives no options. displayTextValues and any stored selection
                        // must be at least as long as the server values, or the loop below fails.
                        if (attribute.getValueMap() != null) {
                            displayTextValues = attribute.getValueMap().toArray(new String[attribute.getValueMap().size()]);
                        }

                        String[] serverTextValues = new String[0];
                        if (attribute.getValue() != null) {
                            serverTextValues = attribute.getValue().toArray(new String[attribute.getValue().size()]);
                        }

                        if (displayTextValues == null) {
                            displayTextValues = serverTextValues;
                        }

                        if (attribute.getSelectionMap() != null && attribute.getSelectionMap().size() > 0) {
                            storedSelection = attribute.getSelectionMap().toArray(new Boolean[attribute.getSelectionMap().size()]);
                        }

                        // Creates one option per server value, in order, and displayText takes the
                        // entry at the same index. Each option starts unselected, and the two
                        // checks below can only turn it on, because a later addProperty with the
                        // same name replaces the earlier value.
                        for (int i1 = 0; i1 < serverTextValues.length; i1++) {
                            JsonObject jsonObject1 = new JsonObject();
                            jsonObject1.addProperty("serverValue", serverTextValues[i1]);
                            jsonObject1.addProperty("displayText", displayTextValues[i1]);
                            jsonObject1.addProperty("selected", false);

                            // Only attribute_Property_Type, matched in any case, is preselected
                            // from args, and only the first stored type counts. Stored [Flat,
                            // Plot] with server values Flat and Villa selects Flat alone. args is
                            // read only when the key matches.
                            if (attribute.getKey().equalsIgnoreCase("attribute_Property_Type") && args.getBundle("filter_bundle") != null && args.getBundle("filter_bundle").getBundle("filter_data") != null) {
                                ArrayList<String> pType = args.getBundle("filter_bundle").getBundle("filter_data").getStringArrayList("attribute_Property_Type");
                                if (pType != null && pType.size() > 0) {
                                    if (pType.get(0).equalsIgnoreCase(serverTextValues[i1])) {
                                        jsonObject1.addProperty("selected", true);

                                    }
                                }
                            }


                            // Stored selections are matched by index, so entry 2 of the selection
                            // map marks option 2.
                            if (storedSelection != null && storedSelection[i1]) {
                                jsonObject1.addProperty("selected", true);
                            }
                            jsonArray1.add(jsonObject1);
                        }

                        attributeJsonObject.add("values", jsonArray1);
                        break;
                    // EntityWidget gets no values and keeps only the common fields.
                    case "EntityWidget":
                        break;
                }

                // Rule fields are copied only when the model flags a value-map rule; in that case
                // the rule type and flag are always written.
                if(attribute.isAttributeValueMapRule()){
                    attributeJsonObject.addProperty("attributeValueMappingRuleType", attribute.getAttributeValueMappingRuleType());
                    attributeJsonObject.addProperty("attributeValueMapRule", attribute.isAttributeValueMapRule());

                    // Gson writes the identifier list as JSON text and parses it back as a
                    // JsonArray, so the list is added as a JSON array node. A null or empty list
                    // writes no attributeValueMapping.
                    if(attribute.getAttributeValueMapRuleIdentifiers()!=null && attribute.getAttributeValueMapRuleIdentifiers().size() > 0) {
                        Gson gson = new Gson();
                        JsonElement attributeValueMapping = (JsonElement) gson.fromJson(gson.toJson(attribute.getAttributeValueMapRuleIdentifiers()), JsonArray.class);
                        attributeJsonObject.add("attributeValueMapping", attributeValueMapping);
                    }
                }

                // Every attribute is added, whatever its type, in the model's order.
                attributesJsonArray.add(attributeJsonObject);
            }
        }

        return mainJSONObject;

    }
}
