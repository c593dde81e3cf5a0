/*
 * Adapts a wrapped HorizontalResponse to the AdResponse interface so the search-and-browse screen
 * can read ads, paging, totals and filters from it. Geo pins, geo filters, raw filter JSON,
 * premium status and the next-from value are fixed empty or default values. Parcelling writes only
 * the wrapped response.
 */
package com.lannovel.ui.snbv2.horizontal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.lannovel.models.FilterModelNew;
import com.lannovel.models.FilterResponse;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;
import com.lannovel.ui.snbv2.horizontal.model.HorizontalResponse;

import java.util.ArrayList;
import java.util.List;

import parcelcreator.CardFormWatcher;

public class HorizontalSnBResponse implements AdResponse, Parcelable {

    public static final Creator<HorizontalSnBResponse> CREATOR = new CardFormWatcher(23);

    /**
     * Must be set before getCatId, getPage, getHasNext, getTotal or getFilters is called, since
     * those dereference it without a null check; only getAds tolerates a null here.
     */
    public HorizontalResponse horizontalResponse;

    @Override
    public final List getAds() {
        // Yields null, not an empty list, when either the response or its ad block is missing, so
        // callers such as QBSnBHelper.onSearchResult check for null before using the list.
        return horizontalResponse == null || horizontalResponse.getAds() == null
                ? null : horizontalResponse.getAds().adList;
    }

    @Override
    public final String getCatId() {
        return horizontalResponse.getCatid();
    }

    @Override
    public final String getPage() {
        return horizontalResponse.getPage();
    }

    @Override
    public final int getHasNext() {
        return horizontalResponse.getHasNext();
    }

    @Override
    public final int getTotal() {
        return horizontalResponse.getTotal();
    }

    @Override
    public final int getNextFromValue() {
        return 0;
    }

    @Override
    public final GeoPin[] getGeoPins() {
        return new GeoPin[0];
    }

    @Override
    public final GeoFilter getGeoFilters() {
        return null;
    }

    @Override
    public final boolean getLastAdPremiumStatus() {
        return false;
    }

    @Override
    public final FilterContainerModel getFilters() {
        final ArrayList<FilterModelNew> filters;
        final FilterResponse.FilterAttributes filterAttributes = horizontalResponse.attributes;
        // With no attributes there is nothing to show and null is returned; otherwise the
        // attribute list becomes one container in a "singlePage" model, the same shape
        // QBSnBHelper.createDefaultFilterBundle builds.
        if (filterAttributes != null) {
            filters = filterAttributes.attribute;
            FilterContainerModel.Container container = new FilterContainerModel.Container(filters);
            ArrayList<FilterContainerModel.Container> containers = new ArrayList<>();
            containers.add(container);
            return new FilterContainerModel("singlePage", containers);
        }
        return null;
    }

    @Override
    public final JsonArray getFiltersfromResponse() {
        return null;
    }

    @Override
    public final JsonArray getFacets() {
        // An empty array rather than null, so QBSnBHelper stores "[]" as the sub-facets argument
        // of the category chooser.
        return new JsonArray();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the wrapped response goes into the parcel, so the reading side must read exactly
        // one parcelable back in this order.
        dest.writeParcelable(horizontalResponse, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
