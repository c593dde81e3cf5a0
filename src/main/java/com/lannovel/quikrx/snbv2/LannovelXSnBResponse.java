/*
 * Wraps a search response JSON string as an AdResponse. The constructor parses the "docs" array
 * into a list of JSON objects, and most getters return fixed values: one page, no next page, no
 * filters, facets or geo data, and the mobile category. Only getAds and getProductFrom carry
 * per-response data.
 */
package com.lannovel.quikrx.snbv2;

import com.google.gson.JsonArray;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.ui.snbv2.AdResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LannovelXSnBResponse implements AdResponse {

    /**
     * Stays null when the string is not valid JSON or has no "docs" array, because the constructor
     * only prints the exception.
     */
    List ads;
    JSONObject obj;
    /** The offset the page was asked from (0 for the first page); the fetcher sets it. */
    public int productFrom;

    public LannovelXSnBResponse(String jsonString) {
        try {
            obj = new JSONObject(jsonString);
            List<JSONObject> ads = new ArrayList<>();
            JSONArray jsonArray = obj.getJSONArray("docs");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Elements are kept in response order, and a non-object element throws before
                    // the list is assigned, so ads stays null.
                    ads.add(jsonArray.getJSONObject(i));
                }
                this.ads = ads;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List getAds() {
        return ads;
    }

    @Override
    public int getHasNext() {
        // Always zero, so this response never reports a following page.
        return 0;
    }

    @Override
    public String getPage() {
        return "1";
    }

    @Override
    public int getTotal() {
        return 1;
    }

    @Override
    public FilterContainerModel getFilters() {
        return null;
    }

    @Override
    public String getCatId() {
        return CategoryUtils.IdText.MOBILE;
    }

    @Override
    public JsonArray getFacets() {
        return new JsonArray();
    }

    @Override
    public int getNextFromValue() {
        return 0;
    }

    @Override
    public boolean getLastAdPremiumStatus() {
        return false;
    }

    @Override
    public JsonArray getFiltersfromResponse() {
        return null;
    }

    public String getAdType()
    {
        return "";
    }

    /**
     * Returns whatever the fetcher stored; it is zero until set.
     */
    public int getProductFrom() {
        return productFrom;
    }

    @Override
    public com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter getGeoFilters() {
        return null;
    }

    @Override
    public com.lannovel.ui.snbv2.horizontal.model.GeoPin[] getGeoPins() {
        return null;
    }
}
