/*
 * Gson-mapped body of a college search result, holding paging flags (hasPrev, hasNext,
 * nextFromVal, page), counts (total, totalColleges, the showing range), an ad-type flag, a nested
 * Catid, filter attributes and the college documents. Each annotated field is filled from the JSON
 * key named in its @SerializedName, so the Java name can differ from the key, as with showing_end
 * and college_docs. The fields are boxed types and stay null when their key is missing. That
 * matters to SnBSearchResponse, whose getters unbox total, page, nextFromVal and the ad-type flag.
 */
package com.lannovel.education.models.snbSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.ui.snbv2.horizontal.model.Catid;

import java.util.ArrayList;
import java.util.List;

public class SearchApplication {


    /**
     * Read through two getter pairs, getAdType/setAdType and getIsAdType/setIsAdType, which share
     * this one field.
     */
    @SerializedName("isAdType")
    @Expose
    private Boolean isAdType;
    @SerializedName("hasPrev")
    @Expose
    private Boolean hasPrev;
    @SerializedName("showing_end")
    @Expose
    private Integer showingEnd;
    @SerializedName("showing_start")
    @Expose
    private Integer showingStart;
    @SerializedName("catid")
    @Expose
    private Catid catid;
    @SerializedName("lastAdpremiumStatus")
    @Expose
    private Boolean lastAdpremiumStatus;
    /**
     * SnBSearchResponse.getTotal unboxes this value, and getHasNext compares it with
     * EducationSnbHelper.adCounter, so a response without "total" cannot be paged.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("totalColleges")
    @Expose
    private Integer totalColleges;
    /**
     * Unboxed by SnBSearchResponse.getPage through Integer.toString(int), so this key is expected
     * in every response read through that class.
     */
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("filterAttributes")
    @Expose
    private List<Object> filterAttributes = null;
    /**
     * The element type is written with its full package name because java.util.List is imported
     * under the simple name List.
     */
    @SerializedName("college_docs")
    @Expose
    private List<com.lannovel.education.models.List> collegeDocs = new ArrayList<com.lannovel.education.models.List>();
    @SerializedName("tp")
    @Expose
    private Integer tp;
    @SerializedName("hasNext")
    @Expose
    private Boolean hasNext;
    /**
     * SnBSearchResponse.getNextFromValue returns this as an int, so a null here fails on unboxing.
     */
    @SerializedName("nextFromVal")
    @Expose
    private Integer nextFromVal;
    private int imageLeft;


    public void setImageLeft(int imageLeft) {
        this.imageLeft = imageLeft;
    }

    /**
     * Same field as getIsAdType; SnBSearchResponse.getAdType calls this name.
     */
    public Boolean getAdType() {
        return isAdType;
    }

    public void setAdType(Boolean isAdType) {
        this.isAdType = isAdType;
    }

    /**
     *
     * @return
     * The isAdType
     */
    public Boolean getIsAdType() {
        return isAdType;
    }

    /**
     *
     * @param isAdType
     * The isAdType
     */
    public void setIsAdType(Boolean isAdType) {
        this.isAdType = isAdType;
    }

    /**
     *
     * @return
     * The hasPrev
     */
    public Boolean getHasPrev() {
        return hasPrev;
    }

    /**
     *
     * @param hasPrev
     * The hasPrev
     */
    public void setHasPrev(Boolean hasPrev) {
        this.hasPrev = hasPrev;
    }

    /**
     *
     * @return
     * The showingEnd
     */
    public Integer getShowingEnd() {
        return showingEnd;
    }

    /**
     *
     * @param showingEnd
     * The showing_end
     */
    public void setShowingEnd(Integer showingEnd) {
        this.showingEnd = showingEnd;
    }

    /**
     *
     * @return
     * The showingStart
     */
    public Integer getShowingStart() {
        return showingStart;
    }

    /**
     *
     * @param showingStart
     * The showing_start
     */
    public void setShowingStart(Integer showingStart) {
        this.showingStart = showingStart;
    }

    /**
     *
     * @return
     * The catid
     */
    public Catid getCatid() {
        return catid;
    }

    /**
     *
     * @param catid
     * The catid
     */
    public void setCatid(Catid catid) {
        this.catid = catid;
    }

    /**
     *
     * @return
     * The lastAdpremiumStatus
     */
    public Boolean getLastAdpremiumStatus() {
        return lastAdpremiumStatus;
    }

    /**
     *
     * @param lastAdpremiumStatus
     * The lastAdpremiumStatus
     */
    public void setLastAdpremiumStatus(Boolean lastAdpremiumStatus) {
        this.lastAdpremiumStatus = lastAdpremiumStatus;
    }

    /**
     *
     * @return
     * The total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     *
     * @param total
     * The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     *
     * @return
     * The totalColleges
     */
    public Integer getTotalColleges() {
        return totalColleges;
    }

    /**
     *
     * @param totalColleges
     * The totalColleges
     */
    public void setTotalColleges(Integer totalColleges) {
        this.totalColleges = totalColleges;
    }

    /**
     *
     * @return
     * The page
     */
    public Integer getPage() {
        return page;
    }

    /**
     *
     * @param page
     * The page
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     *
     * @return
     * The filterAttributes
     */
    public List<Object> getFilterAttributes() {
        return filterAttributes;
    }

    /**
     *
     * @param filterAttributes
     * The filterAttributes
     */
    public void setFilterAttributes(List<Object> filterAttributes) {
        this.filterAttributes = filterAttributes;
    }

    /**
     *
     * @return
     * The collegeDocs
     */
    public List<com.lannovel.education.models.List> getCollegeDocs() {
        return collegeDocs;
    }

    /**
     *
     * @param collegeDocs
     * The college_docs
     */
    public void setCollegeDocs(List<com.lannovel.education.models.List> collegeDocs) {
        this.collegeDocs = collegeDocs;
    }

    /**
     *
     * @return
     * The tp
     */
    public Integer getTp() {
        return tp;
    }

    /**
     *
     * @param tp
     * The tp
     */
    public void setTp(Integer tp) {
        this.tp = tp;
    }

    /**
     *
     * @return
     * The hasNext
     */
    public Boolean getHasNext() {
        return hasNext;
    }

    /**
     *
     * @param hasNext
     * The hasNext
     */
    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     *
     * @return
     * The nextFromVal
     */
    public Integer getNextFromVal() {
        return nextFromVal;
    }

    /**
     *
     * @param nextFromVal
     * The nextFromVal
     */
    public void setNextFromVal(Integer nextFromVal) {
        this.nextFromVal = nextFromVal;
    }

}
