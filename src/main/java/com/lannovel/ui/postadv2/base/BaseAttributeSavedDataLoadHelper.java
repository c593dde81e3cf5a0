/*
 * Copies the current state of each attribute in a list onto the attribute with the same identifier
 * in a map, writing into the map's objects in place. A pair is merged only when the identifier
 * matches and both sides declare the same type. Composite attributes recurse into their
 * subattributes, keyed by identifier. Otherwise a switch on the type decides which fields move
 * across: selections, the "other" free text, location values, text values, seekbar end points,
 * scan report fields, image lists, or auto-suggest values.
 */
package com.lannovel.ui.postadv2.base;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.AttributeSavedDataLoadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class BaseAttributeSavedDataLoadHelper implements AttributeSavedDataLoadHelper {
    public static void mergeSavedData(JsonArray attributes, Map<String, JsonObject> mapOfSavedAttributes) {
        for (final JsonElement attributeJElement : attributes) {
            final JsonObject attribute = attributeJElement.getAsJsonObject();
            final String savedIdentifier = JsonHelper.getString(attribute, "identifier", "");
            final JsonObject savedAttribute = mapOfSavedAttributes.get(savedIdentifier);

            if (savedAttribute == null) {
                continue;
            }

            final String savedUiDataType = JsonHelper.getString(savedAttribute, "type", "");
            // The source attribute must have a "type" string; on the map side a missing type reads
            // as "" and never matches.
            final String uiDataType = attribute.get("type").getAsString();

            if (!savedUiDataType.equals(uiDataType)) {
                continue;
            }

            // For a composite attribute, only its children are merged; the continue skips the type
            // switch for the parent. Saved subattributes without an identifier are left out of the
            // map and so receive nothing.
            if (attribute.has("subattributes")) {
                JsonArray subattributes = JsonHelper.getJsonArray(attribute, "subattributes");
                JsonArray savedSubattributes = JsonHelper.getJsonArray(savedAttribute, "subattributes");

                final Map<String, JsonObject> subattributesMap = new HashMap<>(savedSubattributes.size());

                for (JsonElement e : savedSubattributes) {
                    JsonObject subattribute = e.getAsJsonObject();
                    if (subattribute.get("identifier") != null) {
                        subattributesMap.put(subattribute.get("identifier").getAsString(), subattribute);
                    }
                }

                mergeSavedData(subattributes, subattributesMap);
                continue;
            }

            // Both types are equal here. Types not listed in any case copy nothing.
            switch (savedUiDataType) {
                case "RadioHorizontal":
                case "CheckboxVertical":
                case "RadioVertical":
                case "CheckboxHorizontal":
                case "ToggleButton":
                case "ImageCheckbox":
                case "checkboxCustom": {
                    // The source's chosen values become the set passed to setMultipleValues on the
                    // target; duplicates collapse in the HashSet.
                    ArrayList<String> values = JsonHelper.getValues(attribute);
                    JsonHelper.setMultipleValues(savedAttribute, new HashSet<>(values), false);
                    break;
                }

                case "ActionSheet":
                case "RadioCustom":
                case "CheckboxDialog": {
                    ArrayList<String> values = JsonHelper.getValues(attribute);
                    JsonHelper.setMultipleValues(savedAttribute, new HashSet<>(values), false);

                    // The source's "other" text, defaulting to "", goes into the first extras
                    // entry whose type is "other" (case-insensitive). Later "other" entries are
                    // not touched.
                    String otherValue = JsonHelper.getOtherValue(attribute, "").getAsString();
                    JsonArray extras = JsonHelper.getJsonArray(savedAttribute, "extras");

                    for (JsonElement e : (Iterable<JsonElement>) extras) {
                        JsonObject o = JsonObject.class.cast(e);
                        String type = JsonHelper.getString(o, "type", "");
                        if ("other".equalsIgnoreCase(type)) {
                            o.addProperty("extravalue", otherValue);
                            break;
                        }
                    }
                    break;
                }

                // Performs the same selection and "other"-text copy as the dialog group above.
                case "RadioDialog": {
                    ArrayList<String> values = JsonHelper.getValues(attribute);
                    JsonHelper.setMultipleValues(savedAttribute, new HashSet<>(values), false);

                    String otherValue = JsonHelper.getOtherValue(attribute, "").getAsString();
                    JsonArray extras = JsonHelper.getJsonArray(savedAttribute, "extras");

                    for (JsonElement e : (Iterable<JsonElement>) extras) {
                        JsonObject o = JsonObject.class.cast(e);
                        String type = JsonHelper.getString(o, "type", "");
                        if ("other".equalsIgnoreCase(type)) {
                            o.addProperty("extravalue", otherValue);
                            break;
                        }
                    }
                    break;
                }

                case "LocalitySingle":
                case "LocalityMulti":
                case "CityDropdown": {
                    // The source's values array replaces the target's. cityId is copied only when
                    // the source has one, otherwise the target keeps its own.
                    JsonArray values = JsonHelper.getJsonArray(attribute, "values");
                    savedAttribute.add("values", values);
                    if (attribute.has("cityId")) {
                        JsonElement cityId = attribute.get("cityId");
                        savedAttribute.add("cityId", cityId);
                    }
                    break;
                }

                case "InputNumber":
                case "InputEmail":
                case "InputText":
                case "MapLatitude":
                case "FixedLabel":
                case "MapLongitude":
                case "Input":
                case "DataPoint":
                case "Calendar":
                case "InputNumberWithAccessoryView": {
                    // A missing source value is written as "", overwriting whatever the target
                    // held.
                    String value = JsonHelper.getString(attribute, "value", "");
                    savedAttribute.addProperty("value", value);

                    break;
                }

                case "EditableSeekbar":
                case "SingleSeekbar":
                case "Seekbar": {
                    // The seekbar's selected end-point object replaces the target's.
                    JsonObject object = JsonHelper.getJsonObject(attribute, "selectedEndPoints");
                    savedAttribute.add("selectedEndPoints", object);
                    break;
                }

                case "SyncAndScanView": {
                    // Missing scan fields are written as "" for score and report id and false for
                    // published.
                    String syncAndScanScore = JsonHelper.getString(attribute, "syncAndScanScore", "");
                    boolean published = JsonHelper.getBoolean(attribute, "published", false);
                    String reportId = JsonHelper.getString(attribute, "syncAndScanReportId", "");
                    JsonArray report = JsonHelper.getJsonArray(attribute, "report");

                    savedAttribute.addProperty("syncAndScanScore", syncAndScanScore);
                    savedAttribute.addProperty("published", published);
                    savedAttribute.addProperty("syncAndScanReportId", reportId);
                    savedAttribute.add("report", report);
                    break;
                }

                case "ImageList": {
                    // Image URLs, image models and the upload timestamp move together; a missing
                    // timestamp becomes "".
                    JsonArray original_images_model_array = JsonHelper.getJsonArray(attribute, "urls");
                    JsonArray post_ad_image_models = JsonHelper.getJsonArray(attribute, "post_ad_image_models");
                    String timeStamp = JsonHelper.getString(attribute, "imageuploadtimestamp", "");

                    savedAttribute.add("urls", original_images_model_array);
                    savedAttribute.add("post_ad_image_models", post_ad_image_models);
                    savedAttribute.addProperty("imageuploadtimestamp", timeStamp);
                    break;
                }

                case "AutoSuggestTextbox": {
                    // Prefers the "values" array; only without it is the single "value" copied,
                    // and with neither the target is left unchanged.
                    boolean isValuesPresent = attribute.has("values");
                    if (isValuesPresent) {
                        JsonArray values = JsonHelper.getJsonArray(attribute, "values");
                        savedAttribute.add("values", values);
                    } else {
                        boolean isValuePresent = attribute.has("value");
                        if (isValuePresent) {
                            String value = JsonHelper.getString(attribute, "value", "");
                            JsonHelper.setValue(savedAttribute, value);
                        }
                    }
                    break;
                }
            }
        }
    }
}
