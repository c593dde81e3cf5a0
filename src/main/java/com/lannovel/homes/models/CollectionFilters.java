/*
 * Builds a set of listing filters from a JSON object, with the constructor as the only place any
 * field is set; after that the getters only read. Budgets and city id arrive as strings and are
 * parsed to long, while the five list fields are copied element by element from JSON arrays. A key
 * that is absent or holds an empty value leaves its field at its default: 0 for the longs, null
 * for the strings and lists.
 */
package com.lannovel.homes.models;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CollectionFilters {
    private List<String> status;
    private List<String> types;
    private List<String> bhks;
    private List<String> localities;
    private List<String> localityNames;
    /**
     * Stays 0 when the key is missing or its string is empty, so 0 also stands for no bound given.
     */
    private long minBudget = 0;
    private long maxBudget = 0;
    /**
     * Defaults to 0 here, unlike LocationDetail, whose cityId starts at -1.
     */
    private long cityId;
    private String possession;
    private String category;

    /**
     * A non-numeric budget or city string makes Long.valueOf throw NumberFormatException, which
     * aborts construction.
     */
    public CollectionFilters(@NotNull JsonObject jsonObject) {
        if (jsonObject.has("minBudget")) {
            String str = JsonHelper.getString(jsonObject, "minBudget", "");
            // Empty strings are skipped rather than parsed, because Long.valueOf("") would throw.
            if (!TextUtils.isEmpty(str)) {
                minBudget = Long.valueOf(str);
            }
        }
        if (jsonObject.has("maxBudget")) {
            String str = JsonHelper.getString(jsonObject, "maxBudget", "");
            if (!TextUtils.isEmpty(str)) {
                maxBudget = Long.valueOf(str);
            }
        }
        if (jsonObject.has("cityId")) {
            String str = JsonHelper.getString(jsonObject, "cityId", "");
            if (!TextUtils.isEmpty(str)) {
                cityId = Long.valueOf(str);
            }
        }
        if (jsonObject.has("category")) {
            category = JsonHelper.getString(jsonObject, "category", "");
        }
        if (jsonObject.has("possession")) {
            possession = JsonHelper.getString(jsonObject, "possession", "");
        }
        // Display names and locality ids are read from separate keys, so the two lists need not
        // line up.
        if (jsonObject.has("localityName")) {
            JsonArray jsonArray = JsonHelper.getJsonArray(jsonObject, "localityName");
            // A missing or empty array leaves the list null rather than empty, so callers must
            // null-check each list getter.
            if (jsonArray != null && jsonArray.size() > 0) {
                localityNames = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each array element is read with getAsString, so numeric elements become
                    // their text form.
                    localityNames.add(jsonArray.get(i).getAsString());
                }
            }
        }
        if (jsonObject.has("locality")) {
            JsonArray jsonArray = JsonHelper.getJsonArray(jsonObject, "locality");
            if (jsonArray != null && jsonArray.size() > 0) {
                localities = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    localities.add(jsonArray.get(i).getAsString());
                }
            }
        }
        if (jsonObject.has("type")) {
            JsonArray jsonArray = JsonHelper.getJsonArray(jsonObject, "type");

            if (jsonArray != null && jsonArray.size() > 0) {
                types = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    types.add(jsonArray.get(i).getAsString());
                }
            }
        }
        if (jsonObject.has("status")) {
            JsonArray jsonArray = JsonHelper.getJsonArray(jsonObject, "status");
            if (jsonArray != null && jsonArray.size() > 0) {
                status = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    status.add(jsonArray.get(i).getAsString());
                }
            }
        }

        if (jsonObject.has("bhk")) {
            JsonArray jsonArray = JsonHelper.getJsonArray(jsonObject, "bhk");
            if (jsonArray != null && jsonArray.size() > 0) {
                bhks = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each entry gets a " BHK" suffix, so an element 2 is stored as "2 BHK";
                    // getBhks returns display text, not raw values.
                    bhks.add(jsonArray.get(i).getAsString() + " BHK");
                }
            }
        }

    }

    /**
     * List getters return the internal lists themselves, so a caller's changes show up in this
     * object.
     */
    public List<String> getBhks() {
        return bhks;
    }

    public String getCategory() {
        return category;
    }

    public long getCityId() {
        return cityId;
    }

    public List<String> getLocalities() {
        return localities;
    }

    public List<String> getLocalityNames() {
        return localityNames;
    }

    public long getMaxBudget() {
        return maxBudget;
    }

    public long getMinBudget() {
        return minBudget;
    }

    public String getPossession() {
        return possession;
    }

    public List<String> getStatus() {
        return status;
    }

    public List<String> getTypes() {
        return types;
    }
}
