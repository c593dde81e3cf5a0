/*
 * Gson fills this holder with one page of search results. It carries paging values (page, hasNext,
 * hasPrev, nextFromVal, showing range, totals), ads with their type flags, a category id, college
 * entries, and raw filter and facet arrays. SearchPageResponse reads these fields to satisfy its
 * AdResponse methods, and it applies defaults to some of the nullable values.
 */
package com.lannovel.education.models.searchPage;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv2.horizontal.model.Catid;

import java.util.List;

public class SearchApplication {

    @SerializedName("adType")
    @Expose
    private String adType;
    /**
     * Defaults to null rather than an empty list, so the getter returns null when the JSON has no
     * ads key.
     */
    @SerializedName("ads")
    @Expose
    private List<SNBAdModel> ads = null;
    @SerializedName("catid")
    @Expose
    private Catid catid;
    /**
     * The element type is the class named List in com.lannovel.education.models. It is written
     * fully qualified because the simple name List here already refers to java.util.List.
     */
    @SerializedName("college_docs")
    @Expose
    private List<com.lannovel.education.models.List> collegeDocs = null;
    /**
     * Kept as an unparsed Gson JsonArray. SearchPageResponse.getFiltersfromResponse passes it on
     * unchanged.
     */
    @SerializedName("filterAttributes")
    @Expose
    private JsonArray filterAttributes = null;
    /**
     * A boxed Boolean that is null when the key is absent. SearchPageResponse.getHasNext unboxes
     * it to return 1 or 0.
     */
    @SerializedName("hasNext")
    @Expose
    private Boolean hasNext;
    @SerializedName("hasPrev")
    @Expose
    private Boolean hasPrev;
    @SerializedName("isAdType")
    @Expose
    private Boolean isAdType;
    /**
     * When this value is null, SearchPageResponse.getLastAdPremiumStatus reports true.
     */
    @SerializedName("lastAdpremiumStatus")
    @Expose
    private Boolean lastAdpremiumStatus;
    /**
     * When this value is null, SearchPageResponse.getNextFromValue returns 0.
     */
    @SerializedName("nextFromVal")
    @Expose
    private Integer nextFromVal;
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("searchkeyword")
    @Expose
    private String searchkeyword;
    @SerializedName("showing_end")
    @Expose
    private Integer showingEnd;
    @SerializedName("showing_start")
    @Expose
    private Integer showingStart;
    /**
     * Kept as a raw JsonArray and returned by SearchPageResponse.getFacets.
     */
    @SerializedName("subFacets")
    @Expose
    private JsonArray subFacets = null;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * This is the only Integer field given a default: it reads 0, not null, when the key is
     * missing.
     */
    @SerializedName("totalColleges")
    @Expose
    private Integer totalColleges = 0;
    @SerializedName("tp")
    @Expose
    private Integer tp;

    public String getAdType() {
        return adType;
    }

    public List<SNBAdModel> getAds() {
        return ads;
    }

    public Catid getCatid() {
        return catid;
    }

    public List<com.lannovel.education.models.List> getCollegeDocs() {
        return collegeDocs;
    }

    public JsonArray getFilterAttributes() {
        return filterAttributes;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public Boolean getHasPrev() {
        return hasPrev;
    }

    public Boolean getIsAdType() {
        return isAdType;
    }

    public Boolean getLastAdpremiumStatus() {
        return lastAdpremiumStatus;
    }

    public Integer getNextFromVal() {
        return nextFromVal;
    }

    public Integer getPage() {
        return page;
    }

    public String getSearchkeyword() {
        return searchkeyword;
    }

    public Integer getShowingEnd() {
        return showingEnd;
    }

    public Integer getShowingStart() {
        return showingStart;
    }

    public JsonArray getSubFacets() {
        return subFacets;
    }

    public String getText() {
        return text;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalColleges() {
        return totalColleges;
    }

    public Integer getTp() {
        return tp;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAds(List<SNBAdModel> ads) {
        this.ads = ads;
    }

    public void setCatid(Catid catid) {
        this.catid = catid;
    }

    public void setCollegeDocs(List<com.lannovel.education.models.List> collegeDocs) {
        this.collegeDocs = collegeDocs;
    }

    public void setFilterAttributes(JsonArray filterAttributes) {
        this.filterAttributes = filterAttributes;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setHasPrev(Boolean hasPrev) {
        this.hasPrev = hasPrev;
    }

    public void setIsAdType(Boolean isAdType) {
        this.isAdType = isAdType;
    }

    /**
     * This overload takes a Boolean and writes isAdType, not the String adType. A call such as
     * setAdType(true) therefore does the same thing as setIsAdType(true).
     */
    public void setAdType(Boolean isAdType) {
        this.isAdType = isAdType;
    }

    public void setLastAdpremiumStatus(Boolean lastAdpremiumStatus) {
        this.lastAdpremiumStatus = lastAdpremiumStatus;
    }

    public void setNextFromVal(Integer nextFromVal) {
        this.nextFromVal = nextFromVal;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setSearchkeyword(String searchkeyword) {
        this.searchkeyword = searchkeyword;
    }

    public void setShowingEnd(Integer showingEnd) {
        this.showingEnd = showingEnd;
    }

    public void setShowingStart(Integer showingStart) {
        this.showingStart = showingStart;
    }

    public void setSubFacets(JsonArray subFacets) {
        this.subFacets = subFacets;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTotalColleges(Integer totalColleges) {
        this.totalColleges = totalColleges;
    }

    public void setTp(Integer tp) {
        this.tp = tp;
    }

}
