package com.lannovel.escrow.snb2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.old.utils.UserUtils;

import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;

/**
 * The listing helper of escrow (assured) searches: the listing behaves as the horizontal one;
 * prefix and suffix frame its analytics labels, and context is the application's.
 */
public class EscrowSnBHelper extends HorizontalSnBHelper {

    public String prefix;
    public String suffix;
    public Context context;

    /** The listing screen's floating button (set by SearchAndBrowseActivity). */
    public FloatingActionButton fab;
    /** Prefix of the listing's analytics labels ("snb_search_" or "snb_browse_"). */
    public String gaPrefix = "snb_";

    /**
     * The "local ads" toggle: "All Cities" lists the ads of every city, any other name the ads of
     * the user's city; the ads are then loaded again.
     */
    public void filterByCity(String cityName) {
        Bundle params = queryBundle == null ? null : queryBundle.getBundle("params");
        if (params != null) {
            if (TextUtils.isEmpty(cityName) || "All Cities".equalsIgnoreCase(cityName)) {
                params.putLong("cityid", 0L);
                params.putString("cityName", "All Cities");
            } else {
                params.putLong("cityid", UserUtils.getCityId());
                params.putString("cityName", cityName);
            }
        }
        if (activity != null) {
            activity.reloadAds();
        }
    }

    /**
     * The "certified" toggle: true adds the Certified filter (a ToggleButton attribute whose
     * server value is true), false removes it. The caller fetches the ads afterwards.
     */
    public void applyCertifiedFilter(boolean certified) {
        JsonObject query = null;
        if (!TextUtils.isEmpty(filterResult)) {
            try {
                JsonElement parsed = JsonParser.parseString(filterResult);
                if (parsed.isJsonObject()) {
                    query = parsed.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                query = null;
            }
        }
        if (query == null) {
            query = new JsonObject();
        }
        JsonArray attributes = query.has("attributes") && query.get("attributes").isJsonArray()
                ? query.getAsJsonArray("attributes") : new JsonArray();
        for (int i = attributes.size() - 1; i >= 0; i--) {
            JsonElement attribute = attributes.get(i);
            if (attribute.isJsonObject() && attribute.getAsJsonObject().has("identifier")
                    && "Certified".equals(attribute.getAsJsonObject().get("identifier").getAsString())) {
                attributes.remove(i);
            }
        }
        if (certified) {
            JsonObject value = new JsonObject();
            value.addProperty("selected", Boolean.TRUE);
            value.addProperty("serverValue", Boolean.TRUE);
            JsonArray values = new JsonArray();
            values.add(value);
            JsonObject attribute = new JsonObject();
            attribute.add("values", values);
            attribute.addProperty("type", "ToggleButton");
            attribute.addProperty("identifier", "Certified");
            attributes.add(attribute);
        }
        query.add("attributes", attributes);
        setFilterQuery(new Gson().toJson(query));
    }
}
