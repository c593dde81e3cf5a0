/*
 * Puts the AdResponse interface over the Gson-parsed "SearchApplicationResponse" envelope. Every
 * getter goes from SearchApplicationResponse to SearchApplication and returns a fixed default when
 * either level is null. The defaults differ: null for ads and page, an empty JsonArray for facets
 * and filters, 0 for counts, and true for the last-ad premium status. Boxed values from the model
 * are turned into primitives only after a null check.
 */
package com.lannovel.ui.snbv2.horizontal.searchresponse;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;

import java.util.List;

public class SearchResponse implements AdResponse {
    @SerializedName("SearchApplicationResponse")
    @Expose
    private SearchApplicationResponse searchApplicationResponse;

    /**
     * Returns 0L only when the envelope or SearchApplication is missing. When SearchApplication is
     * present but displayCount was never filled, the result is null.
     */
    public final Long getSearchDisplayCount() {
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            return searchApplicationResponse.getSearchApplication().getDisplayCount();
        }
        return 0L;
    }

    public final SearchApplicationResponse getSearchApplicationResponse() {
        return searchApplicationResponse;
    }

    /**
     * Returns null whatever the response holds.
     */
    @Override
    public final FilterContainerModel getFilters() {
        return null;
    }

    @Override
    public final List getAds() {
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            return searchApplicationResponse.getSearchApplication().getAds();
        }
        return null;
    }

    /**
     * Any exception in the chain, such as a null envelope, catid or gSubCatId, turns into an empty
     * string instead of a check at each level. For example, gSubCatId 12 gives "12".
     */
    @Override
    public final String getCatId() {
        try {
            return searchApplicationResponse.getSearchApplication().getCatid().getGSubCatId().toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final JsonArray getFacets() {
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            return searchApplicationResponse.getSearchApplication().getSubFacets();
        }
        return new JsonArray();
    }

    @Override
    public final JsonArray getFiltersfromResponse() {
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            return searchApplicationResponse.getSearchApplication().getFilterAttributes();
        }
        return new JsonArray();
    }

    @Override
    public final GeoFilter getGeoFilters() {
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            return searchApplicationResponse.getSearchApplication().getGeo_filters();
        }
        return new GeoFilter();
    }

    @Override
    public final GeoPin[] getGeoPins() {
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            return searchApplicationResponse.getSearchApplication().getGeoPins();
        }
        return new GeoPin[0];
    }

    /**
     * Turns the Boolean flag into 1 or 0. Boolean.TRUE.equals treats null as false, so a missing
     * hasNext gives 0 without unboxing null.
     */
    @Override
    public final int getHasNext() {
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            return Boolean.TRUE.equals(searchApplicationResponse.getSearchApplication().getHasNext()) ? 1 : 0;
        }
        return 0;
    }

    /**
     * Defaults to true when any level of the response or the flag itself is missing.
     */
    @Override
    public final boolean getLastAdPremiumStatus() {
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null
                && searchApplicationResponse.getSearchApplication().getLastAdpremiumStatus() != null) {
            return searchApplicationResponse.getSearchApplication().getLastAdpremiumStatus();
        }
        return true;
    }

    @Override
    public final int getNextFromValue() {
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null
                && searchApplicationResponse.getSearchApplication().getNextFromVal() != null) {
            return searchApplicationResponse.getSearchApplication().getNextFromVal();
        }
        return 0;
    }

    /**
     * Turns the Integer page into text, so 3 becomes "3". A missing page stays null.
     */
    @Override
    public final String getPage() {
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            Integer page = searchApplicationResponse.getSearchApplication().getPage();
            return page == null ? null : page.toString();
        }
        return null;
    }

    /**
     * A missing total counts as 0. Checking for null first avoids an unboxing
     * NullPointerException.
     */
    @Override
    public final int getTotal() {
        if (searchApplicationResponse != null && searchApplicationResponse.getSearchApplication() != null) {
            Integer total = searchApplicationResponse.getSearchApplication().getTotal();
            return total == null ? 0 : total;
        }
        return 0;
    }
}
