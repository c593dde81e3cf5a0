/*
 * Adapts a jobs search result to the AdResponse contract. Paging, ads and total read
 * searchApplication and fall back to defaults when it is null: "" for catId, "1" for page, 0 for
 * hasNext and total, and an empty list for ads. Facets, geo pins, geo filters and filter
 * attributes read searchResponse directly, so they need it non-null. Filters, next-from value and
 * premium status return fixed values.
 */
package com.lannovel.jobs.snbv2;

import com.google.gson.JsonArray;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;
import com.lannovel.ui.snbv2.horizontal.model.SearchApplication;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;

import java.util.ArrayList;
import java.util.List;

public class JObsSNBResponse implements AdResponse {

    public SearchApplication searchApplication;
    public SearchResponse searchResponse;

    @Override
    public String getCatId() {return searchApplication!=null?searchApplication.getCatid().toString():"";
    }

    @Override
    public String getPage() {
        return searchApplication!=null?searchApplication.getPage().toString():"1";
    }

    @Override
    public int getHasNext() {
        // Maps the boolean flag to 1 or 0; a null searchApplication also gives 0.
        return searchApplication != null ? searchApplication.getHasNext() ? 1 : 0 : 0;
    }

    @Override
    public List getAds() {
        return searchApplication!=null?searchApplication.getAds(): new ArrayList();
    }

    @Override
    public FilterContainerModel getFilters() {
        return null;
    }

    @Override
    public JsonArray getFacets() {
        return searchResponse.getFacets();
    }

    @Override
    public GeoPin[] getGeoPins() {
        return searchResponse.getGeoPins();
    }

    @Override
    public GeoFilter getGeoFilters() {
        return searchResponse.getGeoFilters();
    }

    @Override
    public JsonArray getFiltersfromResponse() {
        // Walks the full chain from searchResponse, independent of the searchApplication field, so
        // every link in it must be non-null.
        return searchResponse.getSearchApplicationResponse().getSearchApplication().getFilterAttributes();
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
    public int getTotal() {
        return searchApplication!=null?searchApplication.getTotal():0;
    }
}
