/*
 * Adapts a similar-ads-by-ids response to the AdResponse interface so it can be handled like other
 * ad results. Only getAds reads the parsed data, following SNBSimilarAdsByIdsResponse down to its
 * ads list. The other methods return fixed values: zero for totals and the next-from value, 1 from
 * getHasNext, false for the premium status, null for filters, facets, ids and page, and an empty
 * GeoPin array.
 */
package com.lannovel.homepage.helper.model;

import com.google.gson.JsonArray;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;

import java.util.List;

public class SNBSimilarToShortlistResponse implements AdResponse {
    public SNBSimilarAdsByIdsResponse SNBSimilarAdsByIdsResponse;


    @Override
    public int getTotal() {
        return 0;
    }

    @Override
    public int getHasNext() {
        return 1;
    }

    @Override
    public JsonArray getFiltersfromResponse() {
        return null;
    }

    /**
     * Get list of ads.
     *
     * @return list of ads from response
     */
    @Override
    public List getAds() {
        // Throws NullPointerException if either wrapper object is null, and returns null if the
        // ads key was absent.
        return SNBSimilarAdsByIdsResponse.SNBSimilarAdsByIds.ads;
    }

    public Long getDisplayTotal() {
        return 0L;
    }

    @Override
    public String getCatId() {
        return null;
    }

    @Override
    public FilterContainerModel getFilters() {
        return null;
    }


    public String getAdType() {
        return null;
    }

    @Override
    public JsonArray getFacets() {
        return null;
    }

    @Override
    public GeoFilter getGeoFilters() {
        return null;
    }

    @Override
    public String getPage() {
        return null;
    }

    @Override
    public int getNextFromValue() {
        return 0;
    }

    @Override
    public GeoPin[] getGeoPins() {
        // Returns an empty array rather than null, so callers can iterate without a check.
        return new GeoPin[0];
    }

    @Override
    public boolean getLastAdPremiumStatus() {
        return false;
    }


    public static class MetaData {
        public String requestId;
    }

    /**
     * Paging values as parsed: an ad id with total, from and size counts.
     */
    public static class NextRequest {
        public String adId;
        public int total;
        public int from;
        public int size;
    }

    public static class SNBSimilarAdsByIdsResponse {
        public MetaData MetaData;
        public SNBSimilarAdsByIds SNBSimilarAdsByIds;
    }

    public static class SNBSimilarAdsByIds {
        public List<SNBAdModel> ads;
        public List<NextRequest> nextRequest;
    }
}
