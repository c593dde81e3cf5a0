/*
 * Adapts a recommended-ads reply to the AdResponse interface. The reply sits in
 * AdRecommendationApplicationResponse, whose AdRecommendationApplication holds the ads list, the
 * category ids and the paging values. The interface getters walk those two levels and return null
 * or zero when either one is missing. Members the reply does not carry, such as facets, geo
 * filters, geo pins, filters and the next-from value, return fixed empty or null results.
 */
package com.lannovel.models;

import com.google.gson.JsonArray;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.Catid;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;
import com.lannovel.verification.models.generate.MetaData;

import java.util.List;

public class RecommendedAdsResponse implements AdResponse {

	private AdRecommendationApplicationResponse AdRecommendationApplicationResponse;

	public AdRecommendationApplicationResponse getAdRecommendationApplicationResponse() {
		return AdRecommendationApplicationResponse;
	}

	@Override
	public List getAds() {
		// Both levels are null-checked first, and a missing level gives null, not an empty list.
		if(getAdRecommendationApplicationResponse() != null && getAdRecommendationApplicationResponse().getAdRecommendationApplication() != null){
			return getAdRecommendationApplicationResponse().getAdRecommendationApplication().getAds();
		}else{
			return null;
		}
	}

	@Override
	public String getCatId() {
		try {
			// Any failure along this chain, including a null level or a null id, is caught and
			// turned into an empty string. The value comes from getGSubCatId, not from a category
			// id.
			String subCatId = getAdRecommendationApplicationResponse().getAdRecommendationApplication().getCatid().getGSubCatId().toString();
			return subCatId;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Always 0L, whatever the reply holds.
	 */
	public Long getDisplayTotal() {
		return 0L;
	}

	@Override
	public JsonArray getFacets() {
		return new JsonArray();
	}

	@Override
	public GeoFilter getGeoFilters() {
		return null;
	}

	@Override
	public GeoPin[] getGeoPins() {
		return new GeoPin[0];
	}

	@Override
	public int getHasNext() {
		if(getAdRecommendationApplicationResponse() != null && getAdRecommendationApplicationResponse().getAdRecommendationApplication() !=  null){
			// The boolean becomes 1 for true and 0 for false, and a missing level also gives 0.
			return getAdRecommendationApplicationResponse().getAdRecommendationApplication().getHasNext() ? 1 : 0;
		}else{
			return 0;
		}
	}

	@Override
	public int getNextFromValue() {
		return 0;
	}

	@Override
	public String getPage() {
		if(getAdRecommendationApplicationResponse() != null && getAdRecommendationApplicationResponse().getAdRecommendationApplication() != null){
			return getAdRecommendationApplicationResponse().getAdRecommendationApplication().getPageNumber();
		}else{
			return null;
		}
	}

	@Override
	public int getTotal() {
		if(getAdRecommendationApplicationResponse() != null && getAdRecommendationApplicationResponse().getAdRecommendationApplication() != null){
			// Parses the totalItems string, so "25" gives 25. Only missing levels are guarded: a
			// null or non-numeric string throws NumberFormatException instead of returning 0.
			return Integer.parseInt(getAdRecommendationApplicationResponse().getAdRecommendationApplication().getTotalItems());
		}else{
			return 0;
		}
	}

	@Override
	public FilterContainerModel getFilters() {
		return null;
	}


	public String getAdType() {
		return null;
	}

	@Override
	public boolean getLastAdPremiumStatus() {
		// Reports true no matter which ads are held.
		return true;
	}


	@Override
	public JsonArray getFiltersfromResponse() {
		return new JsonArray();
	}

	public static class AdRecommendationApplicationResponse{
		private AdRecommendationApplication AdRecommendationApplication;
		public MetaData MetaData;
		public AdRecommendationApplication getAdRecommendationApplication() {	return AdRecommendationApplication;	}
	}

	/**
	 * Paging values other than hasNext are kept as strings as received. getTotal parses
	 * totalItems, and getPage returns pageNumber unchanged.
	 */
	public static class AdRecommendationApplication{
		private List<SNBAdModel> ads;
		private Catid catid;
		private boolean hasNext;
		private String hasPrev;
		private String pageNumber;
		private String pageSize;
		private String showingEnd;
		private String showingStart;
		private String totalItems;
		private String totalPages;
		public List<SNBAdModel> getAds() {	return ads;	}
		public Catid getCatid() {
			return catid;
		}
		public boolean getHasNext() { return hasNext; }
		public String getHasPrev() {	return hasPrev;	}
		public String getPageNumber() {	return pageNumber; }
		public String getPageSize() {	return pageSize; }
		public String getShowingEnd() {	return showingEnd; }
		public String getShowingStart() {	return showingStart; }
		public String getTotalItems() {	return totalItems; }
		public String getTotalPages() {	return totalPages; }
		public void setAds(List<SNBAdModel> ads) {	this.ads = ads;	}
		public void setHasNext(boolean hasNext) { this.hasNext = hasNext; }
		public void setHasPrev(String hasPrev) {	this.hasPrev = hasPrev;	}
		public void setPageNumber(String pageNumber) {	this.pageNumber = pageNumber; }
		public void setPageSize(String pageSize) {	this.pageSize = pageSize; }
		public void setShowingEnd(String showingEnd) {	this.showingEnd = showingEnd; }
		public void setShowingStart(String showingStart) {	this.showingStart = showingStart; }
		public void setTotalItems(String totalItems) {	this.totalItems = totalItems; }
		public void setTotalPages(String totalPages) {	this.totalPages = totalPages; }
	}
}
