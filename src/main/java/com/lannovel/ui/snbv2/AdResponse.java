/*
 * Read-only view of an ad listing response: the ads and map pins, facet and filter data, the
 * category id, and paging values such as the next offset, the total and an int has-next flag.
 */
package com.lannovel.ui.snbv2;

import com.google.gson.JsonArray;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;

import java.util.List;

public interface AdResponse {
    public JsonArray getFacets();

    public FilterContainerModel getFilters();

    public JsonArray getFiltersfromResponse();

    public GeoFilter getGeoFilters();

    public String getCatId();

    public List getAds();

    public GeoPin[] getGeoPins();

    public int getHasNext();

    public int getNextFromValue();

    public int getTotal();

    public String getPage();

    public boolean getLastAdPremiumStatus();
}
