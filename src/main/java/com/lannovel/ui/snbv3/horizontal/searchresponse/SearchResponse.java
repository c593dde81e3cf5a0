/*
 * Gson model for the top-level search response, which answers the AdResponse interface from the
 * nested SearchApplication. Each AdResponse accessor except getFilters walks the chain
 * searchApplicationResponse, then SearchApplication. When a link is missing it returns a fixed
 * fallback instead of throwing. Depending on the method, that fallback is null, an empty string,
 * an empty JsonArray, a default GeoFilter, a zero-length array, zero or true. Callers therefore
 * see defaults rather than NullPointerExceptions for a partially parsed response.
 */
package com.lannovel.ui.snbv3.horizontal.searchresponse;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.ui.snbv3.AdResponse;
import com.lannovel.ui.snbv3.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv3.horizontal.model.GeoPin;

import java.util.List;

public class SearchResponse implements AdResponse {
    @SerializedName("SearchApplicationResponse")
    @Expose
    private SearchApplicationResponse searchApplicationResponse;

    public final SearchApplicationResponse getSearchApplicationResponse() {
        return this.searchApplicationResponse;
    }

    /**
     * Returns null, not an empty list, when the response or SearchApplication is missing, so
     * callers must null-check the result.
     */
    @Override
    public final List getAds() {
        SearchApplicationResponse searchApplicationResponse = this.searchApplicationResponse;
        if (searchApplicationResponse == null || searchApplicationResponse.getSearchApplication() == null) {
            return null;
        }
        return this.searchApplicationResponse.getSearchApplication().getAds();
    }

    /**
     * A null at any step of the four-call chain, or any other exception thrown inside it, is
     * caught and turned into the empty string. For example, a response with no category id yields
     * "".
     */
    @Override
    public final String getCatId() {
        String str = "";
        try {
            return this.searchApplicationResponse.getSearchApplication().getCatid().getGSubCatId().toString();
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Returns null unconditionally; filter data of this response is exposed as raw JSON by
     * getFiltersfromResponse instead.
     */
    @Override
    public final FilterContainerModel getFilters() {
        return null;
    }

    /**
     * The fallback is a fresh empty JsonArray on each call, so callers can iterate it without a
     * null check.
     */
    @Override
    public final JsonArray getFacets() {
        SearchApplicationResponse searchApplicationResponse = this.searchApplicationResponse;
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            return this.searchApplicationResponse.getSearchApplication().getSubFacets();
        }
        return new JsonArray();
    }

    @Override
    public final JsonArray getFiltersfromResponse() {
        SearchApplicationResponse searchApplicationResponse = this.searchApplicationResponse;
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            return this.searchApplicationResponse.getSearchApplication().getFilterAttributes();
        }
        return new JsonArray();
    }

    /**
     * A missing response gives a default-constructed GeoFilter rather than null.
     */
    @Override
    public final GeoFilter getGeoFilters() {
        SearchApplicationResponse searchApplicationResponse = this.searchApplicationResponse;
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            return this.searchApplicationResponse.getSearchApplication().getGeo_filters();
        }
        return new GeoFilter();
    }

    @Override
    public final GeoPin[] getGeoPins() {
        SearchApplicationResponse searchApplicationResponse = this.searchApplicationResponse;
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            return this.searchApplicationResponse.getSearchApplication().getGeoPins();
        }
        return new GeoPin[0];
    }

    /**
     * The nullable Boolean is compared against Boolean.TRUE, so null counts as false. The result
     * is an int flag: 1 only when hasNext is exactly true, and 0 otherwise, including when the
     * response is missing.
     */
    @Override
    public final int getHasNext() {
        SearchApplicationResponse searchApplicationResponse = this.searchApplicationResponse;
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            return Boolean.TRUE.equals(this.searchApplicationResponse.getSearchApplication().getHasNext()) ? 1 : 0;
        }
        return 0;
    }

    /**
     * Unlike the other accessors, the fallback here is true. A missing response, a missing
     * SearchApplication or a null status all report true. The null check guards the unboxing of
     * the Boolean on return.
     */
    @Override
    public final boolean getLastAdPremiumStatus() {
        SearchApplicationResponse searchApplicationResponse = this.searchApplicationResponse;
        if (searchApplicationResponse == null || searchApplicationResponse.getSearchApplication() == null || this.searchApplicationResponse.getSearchApplication().getLastAdpremiumStatus() == null) {
            return true;
        }
        return this.searchApplicationResponse.getSearchApplication().getLastAdpremiumStatus();
    }

    /**
     * The third null check prevents a NullPointerException when the Integer is unboxed to int; any
     * missing value yields 0.
     */
    @Override
    public final int getNextFromValue() {
        SearchApplicationResponse searchApplicationResponse = this.searchApplicationResponse;
        if (searchApplicationResponse == null || searchApplicationResponse.getSearchApplication() == null || this.searchApplicationResponse.getSearchApplication().getNextFromVal() == null) {
            return 0;
        }
        return this.searchApplicationResponse.getSearchApplication().getNextFromVal();
    }

    /**
     * The page is held as an Object and turned into text with toString, so a numeric 3 becomes
     * "3". A null at any level gives null.
     */
    @Override
    public final String getPage() {
        SearchApplicationResponse searchApplicationResponse = this.searchApplicationResponse;
        if (searchApplicationResponse == null || searchApplicationResponse.getSearchApplication() == null) {
            return null;
        }
        Object page = this.searchApplicationResponse.getSearchApplication().getPage();
        return page == null ? null : page.toString();
    }

    /**
     * A null total is mapped to 0 before unboxing.
     */
    @Override
    public final int getTotal() {
        SearchApplicationResponse searchApplicationResponse = this.searchApplicationResponse;
        if (searchApplicationResponse == null || searchApplicationResponse.getSearchApplication() == null) {
            return 0;
        }
        Integer total = this.searchApplicationResponse.getSearchApplication().getTotal();
        return total == null ? 0 : total;
    }
}
