/*
 * Outer Gson model of the college search response, adapting it to the AdResponse interface used by
 * the search-and-browse screens. Most accessors walk searchApplicationResponse, then
 * searchApplication, and read one field, so both nested objects must be present. Interface methods
 * with no education data return fixed values: an empty pin array, zero, false or null. Whether
 * another page exists is worked out from the shared static EducationSnbHelper.adCounter compared
 * with the response total, not from the parsed hasNext flag.
 */
package com.lannovel.education.models.snbSearch;

import com.lannovel.education.models.searchPage.MetaData;
import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.education.snb.EducationSnbHelper;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;

import java.util.List;

public class SnBSearchResponse implements AdResponse {


    @SerializedName("SearchApplicationResponse")
    @Expose
    private SearchApplicationResponse searchApplicationResponse;
    @SerializedName("MetaData")
    @Expose
    private MetaData metaData;

    /**
     *
     * @return
     * The searchApplicationResponse
     */
    public SearchApplicationResponse getSearchApplicationResponse() {
        return searchApplicationResponse;
    }

    /**
     *
     * @param searchApplicationResponse
     * The SearchApplicationResponse
     */
    public void setSearchApplicationResponse(SearchApplicationResponse searchApplicationResponse) {
        this.searchApplicationResponse = searchApplicationResponse;
    }


    public String getAdType() {
        // Boolean.toString takes a primitive boolean, so the boxed flag is unboxed here and must
        // be present in the response.
        return Boolean.toString(getSearchApplicationResponse().getSearchApplication().getAdType());
    }

    @Override
    public List getAds() {
        // Returns the parsed college list itself, raw-typed to match AdResponse.
        return getSearchApplicationResponse().getSearchApplication().getCollegeDocs();
    }

    @Override
    public String getCatId() {
        // Always reports the education category constant, without reading the catid parsed into
        // SearchApplication.
        return CategoryUtils.IdText.EDUCATION;
    }

    public Long getDisplayTotal() {
        return 0L;
    }

    @Override
    public GeoPin[] getGeoPins() {
        // An empty array rather than null, so callers can iterate it without a check.
        return new GeoPin[0];
    }

    @Override
    public int getHasNext() {
        // Compares the shared ad counter with the total, for example adCounter 40 and total 55
        // give 1 (more to load), while adCounter 60 gives 0.
        if (EducationSnbHelper.adCounter < getTotal())
        {
            return 1;
        }
        return 0;
    }

    @Override
    public int getNextFromValue() {
        return getSearchApplicationResponse().getSearchApplication().getNextFromVal();
    }

    @Override
    public JsonArray getFacets() {
        return null;
    }

    @Override
    public FilterContainerModel getFilters() {
        return null;
    }

    @Override
    public JsonArray getFiltersfromResponse() {
        return null;
    }

    @Override
    public String getPage() {
        // Unboxes page before turning it into a string, so a missing page key throws here.
        return Integer.toString(getSearchApplicationResponse().getSearchApplication().getPage());
    }

    @Override
    public int getTotal() {
        return getSearchApplicationResponse().getSearchApplication().getTotal();
    }

    @Override
    public GeoFilter getGeoFilters() {
        return null;
    }

    @Override
    public boolean getLastAdPremiumStatus() {
        // Fixed false, whatever lastAdpremiumStatus was parsed as.
        return false;
    }


}
