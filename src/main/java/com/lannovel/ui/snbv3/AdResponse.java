/*
 * Defines what a search or browse ad response exposes: the ads, paging values and total, category
 * id, facets, filters, and geo filters and pins. CategoryDetectionHelper reads its facets and
 * category id.
 */
package com.lannovel.ui.snbv3;

import com.google.gson.JsonArray;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.ui.snbv3.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv3.horizontal.model.GeoPin;

import java.util.List;

public interface AdResponse{
    List getAds();
    String getPage();
    int getNextFromValue();
    int getHasNext();
    int getTotal();
    String getCatId();
    JsonArray getFacets();
    FilterContainerModel getFilters();
    JsonArray getFiltersfromResponse();
    GeoFilter getGeoFilters();
    GeoPin[] getGeoPins();
    boolean getLastAdPremiumStatus();
}
