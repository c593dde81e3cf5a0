/*
 * Adapts a real-estate listing result to the shared AdResponse contract. It exposes the parsed
 * filters, total, page, next flag and ad list, and returns empty or null values for facets, geo
 * data and paging hints this response lacks.
 */
package com.lannovel.homes.snbv2;

import com.google.gson.JsonArray;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;

import java.util.ArrayList;
import java.util.List;

public class RESnbResponse implements AdResponse
{
	public FilterContainerModel filters;

	public long total;

	public int page;

	public boolean hasNext;

	public ArrayList ads;

	@Override
	public List getAds()
	{
		return ads;
	}

	@Override
	public JsonArray getFacets()
	{
		return new JsonArray();
	}

	@Override
	public GeoPin[] getGeoPins()
	{
		// Returns an empty array rather than null, so callers can iterate without a null check.
		return new GeoPin[0];
	}

	@Override
	public GeoFilter getGeoFilters()
	{
		return null;
	}

	@Override
	public JsonArray getFiltersfromResponse()
	{
		return null;
	}

	@Override
	public int getTotal()
	{
		// The long total is narrowed with a plain cast, so only values within int range pass
		// through unchanged.
		return (int)total;
	}

	@Override
	public String getPage()
	{
		// The numeric page is rendered as text, so page 3 becomes "3".
		return String.valueOf(page);
	}

	@Override
	public FilterContainerModel getFilters()
	{
		return filters;
	}

	@Override
	public int getHasNext()
	{
		// The boolean is encoded as 1 for true and 0 for false.
		return hasNext ? 1 : 0;
	}

	@Override
	public boolean getLastAdPremiumStatus()
	{
		return false;
	}

	@Override
	public int getNextFromValue()
	{
		return 0;
	}

	@Override
	public String getCatId()
	{
		// Every response from this class reports the real-estate category id, whatever the ads
		// contain.
		return CategoryUtils.IdText.REAL_ESTATE;
	}
}
