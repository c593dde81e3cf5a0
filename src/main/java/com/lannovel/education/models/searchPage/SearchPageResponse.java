/*
 * Adapts a parsed search reply to the AdResponse interface by reaching through
 * SearchApplicationResponse into SearchApplication. Some methods guard each level and return
 * defaults (an empty array, true or 0); others read straight through, so their callers need both
 * nested objects present. Several methods return fixed values: no filters, no geo pins, no geo
 * filter, no ad type, and a display total of 0.
 */
package com.lannovel.education.models.searchPage;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;

import java.util.List;

public class SearchPageResponse implements AdResponse {

    @SerializedName("SearchApplicationResponse")
    @Expose
    private SearchApplicationResponse searchApplicationResponse;

    @Override
    public List getAds() {
        // Reads the ads with no null guard, so both searchApplicationResponse and its
        // SearchApplication must be set before calling.
        return searchApplicationResponse.getSearchApplication().getAds();
    }

    @Override
    public String getCatId() {
        // Any exception along the chain, including a null catid or a null sub-category id, turns
        // into an empty string instead of propagating.
        try {
            return getSearchApplicationResponse().getSearchApplication().getCatid().getGSubCatId().toString();
        } catch (Exception e) {
            return "";
        }
    }

    public Long getDisplayTotal() {
        return (long) 0;
    }

    @Override
    public FilterContainerModel getFilters() {
        return null;
    }

    @Override
    public JsonArray getFacets() {
        // Returns a fresh empty array only when a wrapper level is missing. If SearchApplication
        // is present but subFacets is absent, the result is null.
        if (null == getSearchApplicationResponse() || null == getSearchApplicationResponse().getSearchApplication()) {
            return new JsonArray();
        }
        return getSearchApplicationResponse().getSearchApplication().getSubFacets();
    }

    @Override
    public JsonArray getFiltersfromResponse() {
        if (null == getSearchApplicationResponse() || null == getSearchApplicationResponse().getSearchApplication()) {
            return new JsonArray();
        }
        return getSearchApplicationResponse().getSearchApplication().getFilterAttributes();
    }

    @Override
    public GeoPin[] getGeoPins() {
        return new GeoPin[0];
    }

    @Override
    public GeoFilter getGeoFilters() {
        return null;
    }

    @Override
    public int getHasNext() {
        // Maps the boxed flag to an int, true to 1 and false to 0; hasNext must be non-null.
        return searchApplicationResponse.getSearchApplication().getHasNext() ? 1 : 0;
    }

    @Override
    public boolean getLastAdPremiumStatus() {
        // A missing wrapper or a null flag at any level counts as true.
        if (null == getSearchApplicationResponse() || null == getSearchApplicationResponse().getSearchApplication() || null == getSearchApplicationResponse().getSearchApplication().getLastAdpremiumStatus()) {
            return true;
        }
        return getSearchApplicationResponse().getSearchApplication().getLastAdpremiumStatus();
    }

    @Override
    public int getNextFromValue() {
        if (null == getSearchApplicationResponse() || null == getSearchApplicationResponse().getSearchApplication() || null == getSearchApplicationResponse().getSearchApplication().getNextFromVal()) {
            return 0;
        }
        return getSearchApplicationResponse().getSearchApplication().getNextFromVal();
    }

    /**
     * @return The page
     */
    @Override
    public String getPage() {
        // Unboxes page and formats it, so a page of 3 gives "3"; the page must be non-null.
        return Integer.toString(searchApplicationResponse.getSearchApplication().getPage());
    }

    public SearchApplicationResponse getSearchApplicationResponse() {
        return searchApplicationResponse;
    }

    @Override
    public int getTotal() {
        // The Integer total is unboxed directly, so it and both wrapper objects must be non-null.
        return  searchApplicationResponse.getSearchApplication().getTotal();
    }

    public void setSearchApplicationResponse(SearchApplicationResponse searchApplicationResponse) {
        this.searchApplicationResponse = searchApplicationResponse;
    }

    public String getAdType() {
        return null;
    }
}
