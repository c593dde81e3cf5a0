package com.lannovel.quikrx.snbv2.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the store listing (categoryproducts): the products ("products", kept as JSON objects
 * for the listing's adapter), their total, the facets to filter by, and the offset the page was
 * asked from (productFrom; 0 for the first page).
 */
public class LannovelXSnBResponse implements AdResponse {

    public static final int PAGE_SIZE = 40;

    public final List<JSONObject> products = new ArrayList<>();
    public int total;
    public JsonArray facets = new JsonArray();
    public int productFrom;

    /** The page in an answer; an unreadable answer is an empty page. */
    public static LannovelXSnBResponse parse(String body, int from) {
        LannovelXSnBResponse response = new LannovelXSnBResponse();
        response.productFrom = from;
        try {
            JSONObject json = new JSONObject(body);
            JSONArray products = json.optJSONArray("products");
            for (int i = 0; products != null && i < products.length(); i++) {
                response.products.add(products.getJSONObject(i));
            }
            response.total = json.optInt("total", response.products.size());
            JSONArray facets = json.optJSONArray("facets");
            if (facets != null) {
                response.facets = JsonParser.parseString(facets.toString()).getAsJsonArray();
            }
        } catch (JSONException | NullPointerException e) {
            response.products.clear();
        }
        return response;
    }

    public int getProductFrom() {
        return productFrom;
    }

    @Override
    public JsonArray getFacets() {
        return facets;
    }

    @Override
    public FilterContainerModel getFilters() {
        return null;
    }

    @Override
    public JsonArray getFiltersfromResponse() {
        return facets;
    }

    @Override
    public GeoFilter getGeoFilters() {
        return null;
    }

    @Override
    public String getCatId() {
        return null;
    }

    @Override
    public List getAds() {
        return products;
    }

    @Override
    public GeoPin[] getGeoPins() {
        return null;
    }

    @Override
    public int getHasNext() {
        return productFrom + products.size() < total ? 1 : 0;
    }

    @Override
    public int getNextFromValue() {
        return productFrom + products.size();
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public String getPage() {
        return String.valueOf(productFrom / PAGE_SIZE + 1);
    }

    @Override
    public boolean getLastAdPremiumStatus() {
        return false;
    }
}
