/*
 * Gson target for a college search page that also answers the AdResponse paging calls. Paging is
 * worked out from the loaded list and totalCount: the next offset is the list size, the page is
 * that size divided by 20, and more pages remain while the size is below the total. Most other
 * AdResponse members return null, false or an empty array, and the category is always the
 * education id.
 */
package com.lannovel.education.models;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;

import java.util.ArrayList;

public class CollegeSearchResponse implements AdResponse {

    /**
     * Elements use the List class of this package, not java.util.List, which is why the field type
     * is written out in full.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list = new ArrayList<List>();

    @SerializedName("filters")
    @Expose
    private Filters filters;

    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;

    @SerializedName("count")
    @Expose
    private Integer count;

    /**
     * Static and constant: it always returns 0 and reads no instance data.
     */
    public static Long getlistSize() {
        return 0L;
    }

    @Override
    public java.util.List getAds() {
        return list;
    }

    @Override
    public String getPage() {
        // Integer division by 20 gives the page index. For example, 45 loaded items give "2" and
        // 19 give "0".
        return Integer.toString(list.size() / 20);
    }

    @Override
    public int getHasNext() {
        // totalCount must be set before this is called, because it is unboxed. For example, 20
        // loaded items against a total of 50 give 1, and 50 against 50 give 0.
        return list.size() < totalCount ? 1 : 0;
    }

    @Override
    public int getTotal() {
        // Unboxes totalCount, so the same precondition applies as in getHasNext.
        return totalCount;
    }

    @Override
    public int getNextFromValue() {
        // The count already loaded is the offset from which the next request starts.
        return list.size();
    }

    @Override
    public GeoPin[] getGeoPins() {
        // Returns an empty array rather than null, so callers can iterate it without a check.
        return new GeoPin[0];
    }

    @Override
    public boolean getLastAdPremiumStatus() {
        return false;
    }

    @Override
    public JsonArray getFacets() {
        return null;
    }

    @Override
    public FilterContainerModel getFilters() {
        // Returns null here; the parsed filters are reached through getEduFilters instead.
        return null;
    }

    @Override
    public GeoFilter getGeoFilters() {
        return null;
    }

    public String getAdType() {
        return null;
    }

    @Override
    public String getCatId() {
        return CategoryUtils.IdText.EDUCATION;
    }

    @Override
    public JsonArray getFiltersfromResponse() {
        return null;
    }


    public Long getDisplayTotal() {
        return 0L;
    }

    /**
     *
     * @return
     *     The filters
     */
    public Filters getEduFilters() {
        return filters;
    }

    /**
     *
     * @param filters
     *     The filters
     */
    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    /**
     *
     * @return
     *     The list
     */
    public java.util.List<List> getList() {
        return list;
    }

    /**
     *
     * @param list
     *     The list
     */
    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    /**
     *
     * @return
     *     The totalCount
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     *
     * @param totalCount
     *     The totalCount
     */
    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     *
     * @return
     *     The count
     */
    public Integer getCount() {
        return count;
    }

    /**
     *
     * @param count
     *     The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

}
