/*
 * Loads real-estate form attributes and reshapes the server's flat list before base processing.
 * restructureAttributes groups attributes by section, locks Category and SubCategory, and trims
 * You_are values in edit mode. It then rebuilds the list in section order, replacing the
 * re_unittype, re_spotonmap and re_propertyarea sections with composite attributes whose
 * subattributes are the original objects. buildUrl and prepareAttributes read formSession3, which
 * the owner must assign after construction.
 */
package com.lannovel.ui.postadv2.homes;

import android.net.Uri;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseAttributeLoader;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RealEstateAttributeLoader extends BaseAttributeLoader {

    /**
     * Not set by the constructor; it must be assigned before buildUrl or prepareAttributes run,
     * since both dereference it.
     */
    public BaseFormSession formSession3;

    public RealEstateAttributeLoader(FormSession formSession, AnalyticsHandler analyticsHandler) {
        super(formSession, analyticsHandler);
    }

    /**
     * Mutates the attribute objects in place and replaces the list on formAttributes. Attributes
     * whose section matches none of the listed sections are left out of the rebuilt list. Outside
     * edit mode, the values of attributes moved into composites are cleared.
     */
    public static void restructureAttributes(FormAttributes formAttributes, BaseFormSession formSession) {
        JsonObject subattribute, unitTypeAttribute = null, attribute, geoLocation;

        Map<String, ArrayList<JsonObject>> sectionMap = new HashMap<>();
        List<FormAttributes.Section> sections = formAttributes.getSectionInfo().sections;
        ArrayList<JsonObject> attributeList;
        ArrayList<JsonObject> spotOnMap;
        JsonArray attributesList = formAttributes.getAttributesList();
        // Set when any section, including re_unittype itself, holds a FixedLabel attribute; it
        // decides whether the unit-type block follows a FixedLabel or sits at its own section's
        // position.
        boolean isFixedLabelPresent = false;

        // Group the attributes by section, locking category fields and pruning "You_are" values
        for (FormAttributes.Section section : sections) {
            attributeList = new ArrayList<>();
            // The full list is scanned once per section, so locking and pruning repeat for each
            // section. Repeating them is harmless: after the first pass, only selected values or
            // the selected Builder fallback remain.
            for (JsonElement jsonElement : attributesList) {
                attribute = jsonElement.getAsJsonObject();
                if (JsonHelper.getString(attribute, "identifier",
                        "").equalsIgnoreCase("Category") || JsonHelper.getString(attribute,
                        "identifier",
                        "").equalsIgnoreCase("SubCategory")) {
                    attribute.addProperty("editableAfterCreation", Boolean.FALSE);
                } else if (JsonHelper.getString(attribute, "identifier",
                        "").equalsIgnoreCase("You_are") && formSession.isEditMode) {
                    JsonArray values = JsonHelper.getJsonArray(
                            attribute,
                            "values");
                    // Removal goes through the iterator because removing from the array inside a
                    // for-each would throw ConcurrentModificationException.
                    Iterator<JsonElement> iterator = values.iterator();
                    while (iterator.hasNext()) {
                        // Each value must be a JsonObject, otherwise the cast throws
                        // ClassCastException.
                        JsonObject value = (JsonObject) iterator.next();
                        if (!JsonHelper.getBoolean(value, "selected", false)) {
                            iterator.remove();
                        }
                    }
                    // When nothing was selected, one selected Builder value is inserted, so
                    // [{Owner, selected:false}] becomes [{Builder, selected:true}].
                    if (values.size() == 0) {
                        JsonObject selectedValue = CommonHelpers.jsonObjectOf("serverValue", "Builder", "displayText", "Builder");
                        selectedValue.addProperty("selected", Boolean.TRUE);
                        values.add(selectedValue);
                    }
                }
                // Section matching is exact and case-sensitive.
                if (section.identifier.equals(JsonHelper.getString(attribute,
                        "section",
                        ""))) {
                    attributeList.add(attribute);
                    if (JsonHelper.getString(attribute, "type", "").equals(
                            "FixedLabel")) {
                        isFixedLabelPresent = true;
                    }
                }
            }
            // Every section gets an entry, even an empty list, so the map lookups in the second
            // loop never return null for a listed section.
            sectionMap.put(section.identifier, attributeList);
        }
        JsonArray allAttributes = new JsonArray();
        // Built once so the same object can be inserted after each FixedLabel in the else branch;
        // two FixedLabels would add it twice.
        if (isFixedLabelPresent && sectionMap.containsKey("re_unittype")) {
            unitTypeAttribute = buildUnitTypeAttribute(sectionMap.get("re_unittype"),
                    formSession);
        }
        for (FormAttributes.Section section : sections) {
            if (section.identifier.equals("re_unittype")) {
                // The block is built before this loop and added in the else branch below, after
                // every FixedLabel, whichever section holds it.
                if (isFixedLabelPresent) {
                    continue;
                }
                // With no FixedLabel, the block appears at the position of the re_unittype section
                // instead.
                allAttributes.add(buildUnitTypeAttribute(sectionMap.get("re_unittype"), formSession));
            } else if (section.identifier.equals("re_spotonmap")) {
                spotOnMap = sectionMap.get("re_spotonmap");
                subattribute = CommonHelpers.jsonObjectOf("identifier", "Location", "type", "SpotLocationOnMap");
                subattribute.addProperty("title", "Location");
                subattribute.addProperty("placeHolder", "Choose Your Location");
                subattribute.addProperty("mandatory", Boolean.TRUE);
                subattribute.add("value", new JsonObject());


                JsonArray locationAttributes = new JsonArray();
                // Each attribute of the section becomes a subattribute; its value is cleared for a
                // new ad and kept when editing.
                for (JsonObject attrMeta : spotOnMap) {
                    if (!formSession.isEditMode) {
                        JsonHelper.clearValue(attrMeta);
                    }
                    locationAttributes.add(attrMeta);
                }

                // GeoLocation is always appended after the section's own attributes.
                geoLocation = new JsonObject();
                geoLocation.addProperty("identifier", "GeoLocation");
                geoLocation.addProperty("type", "GeoLocation");
                locationAttributes.add(geoLocation);
                subattribute.add("subattributes",
                        locationAttributes);
                // The composite is reassigned to moreAdDetails whatever section it came from.
                subattribute.addProperty("section", "moreAdDetails");
                allAttributes.add(subattribute);
            } else if (section.identifier.equals("re_propertyarea")) {
                allAttributes.add(buildPropertyAreaAttribute(sectionMap.get("re_propertyarea"),
                        formSession));
            } else {
                attributeList = sectionMap.get(section.identifier);
                for (JsonObject attribute3 : attributeList) {
                    if (JsonHelper.getString(attribute3,
                            "type",
                            "").equals("FixedLabel")) {
                        allAttributes.add(attribute3);
                        if (unitTypeAttribute != null) {
                            allAttributes.add(unitTypeAttribute);
                        }
                    } else {
                        allAttributes.add(attribute3);
                    }
                }
            }
        }
        formAttributes.setAttributesList(allAttributes);
    }

    /**
     * A linear scan that returns the first exact, case-sensitive identifier match, or null when
     * there is none.
     */
    public static JsonObject findByIdentifier(String identifier,
                                              ArrayList<JsonObject> attributesList) {
        for (JsonObject next : attributesList) {
            if (identifier.equals(JsonHelper.getString(next, "identifier", ""))) {
                return next;
            }
        }
        return null;
    }

    /**
     * Combines Area_Sq_Feet and Area_Unit from the given list into one Area_And_Unit attribute;
     * only Area_Sq_Feet is cleared outside edit mode, while Area_Unit keeps its value.
     */
    public static JsonObject buildPropertyAreaAttribute(ArrayList<JsonObject> propertyAreaList,
                                                        BaseFormSession formSession) {
        JsonObject propertyAreaAttribute;
        JsonObject subattribute;
        propertyAreaAttribute = CommonHelpers.jsonObjectOf("identifier", "Area_And_Unit", "type", "InputNumberWithTypeDropdown");
        propertyAreaAttribute.addProperty("title", "Property Area");
        propertyAreaAttribute.addProperty("placeHolder", "Property Area");
        propertyAreaAttribute.addProperty("mandatory", Boolean.TRUE);

        JsonArray areaSubAttributes = new JsonArray();
        subattribute = findByIdentifier("Area_Sq_Feet", propertyAreaList);

        if (!formSession.isEditMode) {
            JsonHelper.clearValue(subattribute);
        }

        areaSubAttributes.add(subattribute);
        areaSubAttributes.add(findByIdentifier("Area_Unit", propertyAreaList));

        propertyAreaAttribute.add("subattributes", areaSubAttributes);
        propertyAreaAttribute.addProperty("section", "moreAdDetails");
        return propertyAreaAttribute;
    }

    /**
     * Builds Bhk_And_Area from No_of_Rooms, Unit_Id and a nested property-area block drawn from
     * the same list, so the re_unittype section must also hold Area_Sq_Feet and Area_Unit for that
     * block to find them.
     */
    public static JsonObject buildUnitTypeAttribute(ArrayList<JsonObject> unitTypeAttributesList,
                                                    BaseFormSession formSession) {
        JsonObject currentUnitAttribute;
        JsonObject roomsAttribute;
        JsonObject subattribute;
        JsonObject unitTypeAttribute;
        //Creating fake field containing different unit type needed for this section
        currentUnitAttribute = CommonHelpers.jsonObjectOf("identifier", "Bhk_And_Area", "type", "RadioSelectWithInputNumberAndUnitSelection");
        currentUnitAttribute.addProperty("title", "Unit Type");
        currentUnitAttribute.addProperty("placeHolder", "Unit Type");
        currentUnitAttribute.addProperty("mandatory", Boolean.TRUE);
        currentUnitAttribute.addProperty("associate", "re_unittype");
        currentUnitAttribute.add("value", new JsonObject());
        currentUnitAttribute.add("mapping", new JsonObject());

        JsonArray unitTypeSubAttributes = new JsonArray();
        roomsAttribute = findByIdentifier("No_of_Rooms", unitTypeAttributesList);

        if (!formSession.isEditMode) {
            JsonHelper.clearValue(roomsAttribute);
        }

        unitTypeSubAttributes.add(roomsAttribute);
        subattribute = findByIdentifier("Unit_Id", unitTypeAttributesList);

        if (!formSession.isEditMode) {
            JsonHelper.clearValue(subattribute);
        }

        unitTypeSubAttributes.add(subattribute);
        // Builds a separate Area_And_Unit object nested in this block, so it does not replace the
        // one made for the re_propertyarea section.
        unitTypeSubAttributes.add(buildPropertyAreaAttribute(unitTypeAttributesList, formSession));

        currentUnitAttribute.add("subattributes", unitTypeSubAttributes);
        currentUnitAttribute.addProperty("section", "moreAdDetails");

        unitTypeAttribute = currentUnitAttribute;
        return unitTypeAttribute;
    }

    @Override
    public final String buildUrl() {
        long subCategoryId = formSession3.subCategoryId;
        // Subcategories 115 and 216 are requested as 32; for example, 216 yields a URL carrying
        // subCategoryId=32 and an empty Type.
        if (subCategoryId == 115L || subCategoryId == 216L) {
            subCategoryId = 32;
        }
        return Uri.parse(
                "https://api.listings.example/realestate/v1/mobile/attributes?").buildUpon()
                .appendQueryParameter("subCategoryId", String.valueOf(subCategoryId)).appendQueryParameter(
                "Type",
                subCategoryId == 217L ? "Plot" : "")
                .build().toString();
    }

    @Override
    public final void prepareAttributes(FormAttributes formAttributes) {
        // Restructures first so the base class sees the reshaped list, then replaces "attributes"
        // in the data object so the data matches the rebuilt list.
        restructureAttributes(formAttributes, formSession3);
        formAttributes.getData().add("attributes", formAttributes.getAttributesList());
        super.prepareAttributes(formAttributes);
    }

}
