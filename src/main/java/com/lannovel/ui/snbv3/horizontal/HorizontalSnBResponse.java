/*
 * An AdResponse with no data of its own. The ad, filter and geo-filter getters return null, the
 * facet and geo-pin getters return fresh empty arrays, and the counter and flag getters return 0
 * or false. getCatId, getPage, getFilters, getHasNext and getTotal throw instead of returning.
 */
package com.lannovel.ui.snbv3.horizontal;

import com.google.gson.JsonArray;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.ui.snbv3.AdResponse;
import com.lannovel.ui.snbv3.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv3.horizontal.model.GeoPin;

import java.io.Serializable;
import java.util.List;

public class HorizontalSnBResponse implements AdResponse, Serializable {

  @Override
  public List getAds() {
    return null;
  }

  @Override
  public String getCatId() {
    // throw null raises a NullPointerException, so reaching this getter ends in an exception
    // rather than a value.
    throw null;
  }

  @Override
  public String getPage() {
    throw null;
  }

  @Override
  public JsonArray getFacets() {
    return new JsonArray();
  }

  @Override
  public FilterContainerModel getFilters() {
    throw null;
  }

  @Override
  public JsonArray getFiltersfromResponse() {
    return null;
  }

  @Override
  public GeoFilter getGeoFilters() {
    return null;
  }

  @Override
  public int getHasNext() {
    throw null;
  }

  @Override
  public boolean getLastAdPremiumStatus() {
    return false;
  }

  @Override
  public int getNextFromValue() {
    return 0;
  }

  @Override
  public int getTotal() {
    throw null;
  }

  @Override
  public GeoPin[] getGeoPins() {
    return new GeoPin[0];
  }

}
