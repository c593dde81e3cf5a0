/*
 * Gson maps the "SearchApplication" JSON object onto this model: paging state, the result text and
 * total, category ids, facets, filter attributes and ads. Most fields carry @Expose and
 * @SerializedName. displayCount, searchResultType, geoPins and geoFilters have neither, so Gson
 * fills them under their Java field names only when it is not limited to exposed fields.
 * SearchResponse reads this object through its getters and supplies defaults whenever the object
 * is absent.
 */
package com.lannovel.ui.snbv2.horizontal.model;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;

import java.util.ArrayList;
import java.util.List;

public class SearchApplication
{
    @Expose
    @SerializedName("hasNext")
    private Boolean hasNext;

    @Expose
    @SerializedName("nextFromVal")
    private Integer nextFromVal;

    @Expose
    @SerializedName("lastAdpremiumStatus")
    private Boolean lastAdpremiumStatus;

    /**
     * No setter exists, so only Gson can fill this, under the key "displayCount". It stays null
     * when that key is missing.
     */
    private Long displayCount;

    @Expose
    @SerializedName("tp")
    private Integer tp;

    /**
     * This field is protected and unannotated. Besides Gson matching the key "searchResultType",
     * setSearchResultType can set it, and subclasses in this package can set it directly.
     */
    protected String searchResultType;
    @Expose
    @SerializedName("showing_start")
    private Integer showingStart;
    @Expose
    @SerializedName("showing_end")
    private Integer showingEnd;
    @Expose
    @SerializedName("page")
    private Integer page;
    @Expose
    @SerializedName("hasPrev")
    private Boolean hasPrev;
    @Expose
    @SerializedName("isAdType")
    private Boolean isAdType;
    @Expose
    @SerializedName("adType")
    private String adType;
    @Expose
    @SerializedName("catid")
    private Catid catid;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("total")
    private Integer total;

    /**
     * geoPins and geoFilters have no setters and no initial values. They stay null unless Gson
     * fills them, and the getters below return them as they are.
     */
    private GeoPin [] geoPins;

    private GeoFilter geoFilters;

    /**
     * These JSON arrays and the ads list start empty. Gson runs the implicit no-argument
     * constructor, so a response without the key keeps the empty default instead of null.
     */
    @Expose
    @SerializedName("filterAttributes")
    private JsonArray filterAttributes = new JsonArray();

    @Expose
    @SerializedName("subFacets")
    private JsonArray subFacets = new JsonArray();

    /**
     * Gson deserializes each element of the "ads" JSON array into an SNBAdModel.
     */
    @Expose
    @SerializedName("ads")
    private List<SNBAdModel> ads = new ArrayList<>();


    public Integer getShowingStart() {
        return showingStart;
    }

    public void setShowingStart(final Integer showingStart) {
        this.showingStart = showingStart;
    }

    public Integer getShowingEnd() {
        return showingEnd;
    }

    public void setShowingEnd(final Integer showingEnd) {
        this.showingEnd = showingEnd;
    }

    public Boolean getLastAdpremiumStatus(){
        return lastAdpremiumStatus;
    }
    /**
     * @return The page
     */
    public Integer getPage() {
        return page;
    }

    /**
     * @param page The page
     */
    public void setPage(final Integer page) {
        this.page = page;
    }

    /**
     * @return The hasPrev
     */
    public Boolean getHasPrev() {
        return hasPrev;
    }

    /**
     * @param hasPrev The hasPrev
     */
    public void setHasPrev(final Boolean hasPrev) {
        this.hasPrev = hasPrev;
    }

    /**
     * @return The hasNext
     */
    public Boolean getHasNext() {
        return hasNext;
    }

    /**
     * @param hasNext The hasNext
     */
    public void setHasNext(final Boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * @return The isAdType
     */
    public Boolean getIsAdType() {
        return isAdType;
    }

    /**
     * @param isAdType The isAdType
     */
    public void setIsAdType(final Boolean isAdType) {
        this.isAdType = isAdType;
    }

    /**
     * @return The adType
     */
    public String getAdType() {
        return adType;
    }

    /**
     * @param adType The adType
     */
    public void setAdType(final String adType) {
        this.adType = adType;
    }

    /**
     * @return The catid
     */
    public Catid getCatid() {
        return catid;
    }

    /**
     * @param catid The catid
     */
    public void setCatid(final Catid catid) {
        this.catid = catid;
    }

    /**
     * @return The text
     */
    public String getText() {
        return text;
    }

    /**
     * @param text The text
     */
    public void setText(final String text) {
        this.text = text;
    }

    public Long getDisplayCount() {
        return displayCount;
    }
    /**
     * @return The total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * @param total The total
     */
    public void setTotal(final Integer total) {
        this.total = total;
    }

    public GeoPin [] getGeoPins(){ return geoPins;}

    public GeoFilter getGeo_filters(){return geoFilters;}


    public JsonArray getFilterAttributes() {
        return filterAttributes;
    }

    public void setFilterAttributes(final JsonArray filterAttributes) {
        this.filterAttributes = filterAttributes;
    }

    public JsonArray getSubFacets() {
        return subFacets;
    }

    public void setSubFacets(final JsonArray subFacets) {
        this.subFacets = subFacets;
    }

    public List<SNBAdModel> getAds() {
        return ads;
    }

    public void setAds(final List<SNBAdModel> ads) {
        this.ads = ads;
    }

    /**
     * @return The tp
     */
    public Integer getTp() {
        return tp;
    }

    /**
     * @param tp The tp
     */
    public void setTp(final Integer tp) {
        this.tp = tp;
    }

    public Integer getNextFromVal() {
        return nextFromVal;
    }
    public String getSearchResultType() {
        return searchResultType;
    }

    public void setSearchResultType(final String searchResultType) {
        this.searchResultType = searchResultType;
    }
}
