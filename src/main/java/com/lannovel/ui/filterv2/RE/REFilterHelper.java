package com.lannovel.ui.filterv2.RE;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;

/**
 * The "filter_data" bundle of a real-estate search, built from the filter form's attributes: one
 * entry per attribute, keyed "serverKey__identifier" (serverKey: the attribute's "serverKey", else
 * "attribute_" + identifier), as the listing and the home page read it back (the part before "__").
 * A choice attribute gives the list of its selected server values; a range ("Seekbar" types) the
 * picked {low, high} as a String[].
 */
public final class REFilterHelper {

    private REFilterHelper() {
    }

    /** withEmpty: also attributes without a value (empty lists / no range). */
    public static Bundle buildFilterData(JsonArray attributes, boolean withEmpty) {
        Bundle filterData = new Bundle();
        if (attributes == null) {
            return filterData;
        }
        for (JsonElement element : attributes) {
            if (element == null || !element.isJsonObject()) {
                continue;
            }
            JsonObject attribute = element.getAsJsonObject();
            String identifier = JsonHelper.getString(attribute, "identifier", "");
            if (TextUtils.isEmpty(identifier)) {
                continue;
            }
            boolean hasValue = JsonHelper.hasValue(attribute);
            if (!hasValue && !withEmpty) {
                continue;
            }
            String serverKey = JsonHelper.getString(attribute, "serverKey", "");
            if (TextUtils.isEmpty(serverKey)) {
                serverKey = "attribute_" + identifier;
            }
            String key = serverKey + "__" + identifier;
            String type = JsonHelper.getString(attribute, "type", "");
            if (type.endsWith("Seekbar")) {
                JsonObject picked = JsonHelper.getJsonObject(attribute, "selectedEndPoints");
                if (hasValue) {
                    filterData.putSerializable(key, new String[]{JsonHelper.getString(picked, "low", ""),
                            JsonHelper.getString(picked, "high", "")});
                } else {
                    filterData.putSerializable(key, new String[0]);
                }
            } else {
                filterData.putStringArrayList(key, selectedValues(attribute));
            }
        }
        return filterData;
    }

    /** The server values of the attribute's selected values (or its entered "value"). */
    public static ArrayList<String> selectedValues(JsonObject attribute) {
        ArrayList<String> selected = new ArrayList<>();
        JsonArray values = JsonHelper.getJsonArray(attribute, "values");
        for (JsonElement value : values) {
            if (value != null && value.isJsonObject()
                    && JsonHelper.getBoolean(value.getAsJsonObject(), "selected", false)) {
                String serverValue = JsonHelper.getString(value.getAsJsonObject(), "serverValue", "");
                selected.add(serverValue);
            }
        }
        if (selected.isEmpty()) {
            String entered = JsonHelper.getString(attribute, "value", "");
            if (!TextUtils.isEmpty(entered)) {
                selected.add(entered);
            }
        }
        return selected;
    }
}
