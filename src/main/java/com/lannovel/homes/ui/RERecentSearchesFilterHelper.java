/*
 * Applies a saved recent search to a filter form and packages the result. The static markers set
 * selected flags on matching values of one attribute, applyLocalityFilter writes the locality into
 * the attribute and into the shared REFilterDataManager singleton, and buildSearchIntent then
 * saves the whole form and collects every attribute holding a value into intent extras. Marking
 * must happen before buildSearchIntent, which only reads what is already set. The markers only add
 * selections and never clear earlier ones.
 */
package com.lannovel.homes.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.homes.persistence.REPreferenceManager;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.filterv2.RE.REFilterDataManager;
import com.lannovel.ui.filterv2.RE.REFilterHelper;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class RERecentSearchesFilterHelper {

    public final Context context;

    public RERecentSearchesFilterHelper(Context context) {

        this.context = context;
    }

    /**
     * Compares the second __-separated part of the identifier. Residential and agriculture ids
     * need type_purpose, so attribute_No_of_Rooms__residential_rent matches Residential with Rent;
     * commercial ids need only the type, so x__commercial matches Commercial with sale. Any other
     * id never matches, and an id naming one of these categories without __ makes split(...)[1]
     * throw.
     */
    public static boolean matchesFilter(String filterId, String propertyType, String propertyFor) {


        String lowerCaseFilterId = filterId.toLowerCase();
        if (lowerCaseFilterId.contains("residential") ||
                lowerCaseFilterId.contains("agriculture")) {
            String matchIndex = propertyType.toLowerCase() + "_" + propertyFor.toLowerCase();
            String filterIdIndex = filterId.split("__")[1];
            if (filterIdIndex.equalsIgnoreCase(matchIndex)) {
                return true;
            }
        } else if (lowerCaseFilterId.contains("commercial")) {
            String matchIndex = propertyType.toLowerCase();
            String filterIdIndex = filterId.split("__")[1];
            if (filterIdIndex.equalsIgnoreCase(matchIndex)) {
                return true;
            }
        }

        return false;


    }

    /**
     * Splits bhks on __ and selects every value whose serverValue equals a part, ignoring case;
     * 2__3 selects the 2 and 3 values, and parts that match no serverValue select nothing.
     */
    public static void markSelectedRooms(JsonObject filterObject, String bhks) {
        String[] bhkArray = bhks.split("__");
        JsonArray values = JsonHelper.getJsonArray(filterObject, "values");
        for (String bhk : bhkArray) {
            for (JsonElement element : values) {
                JsonObject valueObject = element.getAsJsonObject();
                String valueServerValue = JsonHelper.getString(valueObject, "serverValue", "");
                if (valueServerValue.equalsIgnoreCase(bhk)) {
                    valueObject.addProperty("selected", Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Writes the locality into the form and into the shared REFilterDataManager, setting
     * filterUpdated only at the end.
     */
    public static void applyLocalityFilter(JsonObject filterObject, String locality, String propertyType, String propertyFor, String localityId, boolean multilocality) {

        JsonHelper.clearValue(filterObject);
        {
            // The shown value falls back to All Localities when both locality and id are empty or
            // the locality is dummy; with only an id, the locality is written as given, even if
            // empty.
            if (TextUtils.isEmpty(locality) && TextUtils.isEmpty(localityId)) {
                filterObject.addProperty("value", "All Localities");
            } else if (!TextUtils.isEmpty(locality) && locality.equalsIgnoreCase("dummy")) {
                filterObject.addProperty("value", "All Localities");
            } else {
                filterObject.addProperty("value", locality);
            }
        }

        final REFilterDataManager filterDataManager = REFilterDataManager.getInstance();
        filterDataManager.localityObject = filterObject;

        // Search modes: multilocality gives 2; Residential sale 0, rent 1, pg 3; Commercial sale
        // or rent 4; Agriculture sale 5. Any other pair leaves the manager's previous searchMode
        // in place.
        if (multilocality) {
            filterDataManager.searchMode = 2;
        } else {
            if (propertyType.equalsIgnoreCase("Residential")) {

                if (propertyFor.equalsIgnoreCase("sale")) {
                    filterDataManager.searchMode = 0;
                } else if (propertyFor.equalsIgnoreCase("rent")) {
                    filterDataManager.searchMode = 1;
                } else if (propertyFor.equalsIgnoreCase("pg")) {
                    filterDataManager.searchMode = 3;
                }
            } else if (propertyType.equalsIgnoreCase("Commercial")) {
                if (propertyFor.equalsIgnoreCase("sale") ||
                        propertyFor.equalsIgnoreCase("rent")) {
                    filterDataManager.searchMode = 4;
                }
            } else if (propertyType.equalsIgnoreCase("Agriculture")) {
                if (propertyFor.equalsIgnoreCase("sale")) {
                    filterDataManager.searchMode = 5;
                }
            }
        }



        List<String> localities = null, localityIds = null;

        // A dummy locality becomes All Localities in the bundle list too; an empty or null
        // locality adds no list.
        if (!TextUtils.isEmpty(locality)) {
            localities = new ArrayList<>();
            if (!TextUtils.isEmpty(locality) && locality.equalsIgnoreCase("dummy")) {
                localities.add("All Localities");
            } else {
                localities.add(locality);
            }
        }

        if (!TextUtils.isEmpty(localityId)) {
            localityIds = new ArrayList<>();
            localityIds.add(localityId);
        }


        // The bundle is rebuilt for this type and purpose before the locality keys are adjusted.
        filterDataManager.populateFilterBundle(propertyType, propertyFor);
        // ad_locality is only replaced when the rebuilt bundle already has it.
        if (filterDataManager.filterBundle.containsKey("ad_locality") &&
                localities != null && localities.size() > 0) {
            filterDataManager.filterBundle.putStringArrayList("ad_locality", (ArrayList<String>) localities);
        }

        // locality_ids, by contrast, is only added when the bundle does not have it yet.
        if (!filterDataManager.filterBundle.containsKey("locality_ids") &&
                localityIds != null && localityIds.size() > 0) {
            filterDataManager.filterBundle.putStringArrayList("locality_ids", (ArrayList<String>) localityIds);
        }

        filterDataManager.filterUpdated = true;
    }

    public Intent buildSearchIntent(FormAttributes attributeAck) {

        JsonObject filterAck = new JsonObject();
        JsonArray tabularAttributes = new JsonArray();
        filterAck.add("attributes", tabularAttributes);
        // The full form, selections included, is saved as the recent search filter before anything
        // is extracted.
        REPreferenceManager.getInstance(context).setRecentsearchFilter(attributeAck.toString());

        JsonArray attributesList = attributeAck.getAttributesList();
        for (JsonElement attrObj : attributesList) {
            // Only attributes holding a value are kept, each reduced to its selection, inside an
            // object whose attributes array lists them.
            if (JsonHelper.hasValue(attrObj.getAsJsonObject())) {
                JsonObject jsonObject = JsonHelper.extractSelection(attrObj.getAsJsonObject());
                tabularAttributes.add(jsonObject);
            }
        }

        Intent intent = new Intent();
        // filter_data is built from the whole attribute list, filter_result from the extracted
        // selections.
        intent.putExtra("filter_data", REFilterHelper.buildFilterData(attributeAck.getAttributesList(), false));
        intent.putExtra("filter_result", new Gson().toJson(filterAck));

        return intent;

    }

    /**
     * Selects each value whose serverValue equals unitType, ignoring case; unitType must not be
     * null.
     */
    public static void markSelectedUnitType(JsonObject filterObject, String unitType) {

        JsonArray values = JsonHelper.getJsonArray(filterObject, "values");
        for (JsonElement element : values) {
            JsonObject valueObject = element.getAsJsonObject();
            String valueServerValue = JsonHelper.getString(valueObject, "serverValue", "");
            if (unitType.equalsIgnoreCase(valueServerValue)) {
                valueObject.addProperty("selected", Boolean.TRUE);
            }
        }
    }

    /**
     * Works like markSelectedUnitType but for the purpose, so sale selects a value whose
     * serverValue is sale or SALE.
     */
    public static void markSelectedPropertyFor(JsonObject filterObject, String propertyFor) {

        JsonArray values = JsonHelper.getJsonArray(filterObject, "values");
        for (JsonElement element : values) {
            JsonObject valueObject = element.getAsJsonObject();
            String valueServerValue = JsonHelper.getString(valueObject, "serverValue", "");
            if (propertyFor.equalsIgnoreCase(valueServerValue)) {
                valueObject.addProperty("selected", Boolean.TRUE);
            }
        }

    }
}
