/*
 * Gson model of one search result page. It holds paging counters and flags, the shown range, ad
 * type, category ids, raw facet and filter arrays, and the list of ads. Every field carries
 * @Expose and an explicit @SerializedName, so a Gson that requires @Expose still reads and writes
 * it, and snake-case keys such as showing_start map onto camel-case fields. The collection fields
 * start empty, so they hold an empty collection when their key is absent, while the boxed scalar
 * fields stay null.
 */
package com.lannovel.ui.snbv2.horizontal.searchresponse;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.old.models.SNBAdModel;

import java.util.ArrayList;
import java.util.List;

public class SearchApplication {

    /**
     * Boxed, so a missing key leaves null rather than 0, and callers must check it before
     * unboxing.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Boolean here, so Gson expects JSON true or false for this key.
     */
    @SerializedName("hasPrev")
    @Expose
    private Boolean hasPrev;
    @SerializedName("tp")
    @Expose
    private Integer tp;
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("hasNext")
    @Expose
    private Boolean hasNext;
    /**
     * Kept as raw Gson JSON, so callers walk its elements themselves. It starts as an empty array
     * and stays empty when the key is absent.
     */
    @SerializedName("subFacets")
    @Expose
    private JsonArray subFacets = new JsonArray();
    /**
     * The start and end of the shown range come from separate snake-case keys.
     */
    @SerializedName("showing_start")
    @Expose
    private Integer showingStart;
    @SerializedName("showing_end")
    @Expose
    private Integer showingEnd;
    @SerializedName("adType")
    @Expose
    private String adType;
    @SerializedName("isAdType")
    @Expose
    private Boolean isAdType;
    /**
     * This nested object is parsed into Catid, which holds its own ids.
     */
    @SerializedName("catid")
    @Expose
    private Catid catid;
    /**
     * Raw JSON, like subFacets, and starts empty in the same way.
     */
    @SerializedName("filterAttributes")
    @Expose
    private JsonArray filterAttributes = new JsonArray();
    /**
     * Ads parse straight into SNBAdModel. The setter replaces the list reference, so a null passed
     * there reaches callers as null.
     */
    @SerializedName("ads")
    @Expose
    private List<SNBAdModel> ads = new ArrayList<SNBAdModel>();
    
    /**
     * 
     * @return
     *     The total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * 
     * @param total
     *     The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * 
     * @return
     *     The text
     */
    public String getText() {
        return text;
    }

    /**
     * 
     * @param text
     *     The text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 
     * @return
     *     The hasPrev
     */
    public Boolean getHasPrev() {
        return hasPrev;
    }

    /**
     * 
     * @param hasPrev
     *     The hasPrev
     */
    public void setHasPrev(Boolean hasPrev) {
        this.hasPrev = hasPrev;
    }

    /**
     * 
     * @return
     *     The tp
     */
    public Integer getTp() {
        return tp;
    }

    /**
     * 
     * @param tp
     *     The tp
     */
    public void setTp(Integer tp) {
        this.tp = tp;
    }

    /**
     * 
     * @return
     *     The page
     */
    public Integer getPage() {
        return page;
    }

    /**
     * 
     * @param page
     *     The page
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * 
     * @return
     *     The hasNext
     */
    public Boolean getHasNext() {
        return hasNext;
    }

    /**
     * 
     * @param hasNext
     *     The hasNext
     */
    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * 
     * @return
     *     The subFacets
     */
    public JsonArray getSubFacets() {
        // Returns the live array, not a copy, so changes made through it alter this response.
        return subFacets;
    }

    /**
     * 
     * @param subFacets
     *     The subFacets
     */
    public void setSubFacets(JsonArray subFacets) {
        this.subFacets = subFacets;
    }

    /**
     * 
     * @return
     *     The showingStart
     */
    public Integer getShowingStart() {
        return showingStart;
    }

    /**
     * 
     * @param showingStart
     *     The showing_start
     */
    public void setShowingStart(Integer showingStart) {
        this.showingStart = showingStart;
    }

    /**
     * 
     * @return
     *     The showingEnd
     */
    public Integer getShowingEnd() {
        return showingEnd;
    }

    /**
     * 
     * @param showingEnd
     *     The showing_end
     */
    public void setShowingEnd(Integer showingEnd) {
        this.showingEnd = showingEnd;
    }

    /**
     * 
     * @return
     *     The adType
     */
    public String getAdType() {
        return adType;
    }

    /**
     * 
     * @param adType
     *     The adType
     */
    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * 
     * @return
     *     The isAdType
     */
    public Boolean getIsAdType() {
        return isAdType;
    }

    /**
     * 
     * @param isAdType
     *     The isAdType
     */
    public void setIsAdType(Boolean isAdType) {
        this.isAdType = isAdType;
    }

    /**
     * 
     * @return
     *     The catid
     */
    public Catid getCatid() {
        return catid;
    }

    /**
     * 
     * @param catid
     *     The catid
     */
    public void setCatid(Catid catid) {
        this.catid = catid;
    }

    /**
     * 
     * @return
     *     The filterAttributes
     */
    public JsonArray getFilterAttributes() {
        return filterAttributes;
    }

    /**
     * 
     * @param filterAttributes
     *     The filterAttributes
     */
    public void setFilterAttributes(JsonArray filterAttributes) {
        this.filterAttributes = filterAttributes;
    }

    /**
     * 
     * @return
     *     The ads
     */
    public List<SNBAdModel> getAds() {
        // Returns the live list, so adding or removing ads through it changes this response.
        return ads;
    }

    /**
     * 
     * @param ads
     *     The ads
     */
    public void setAds(List<SNBAdModel> ads) {
        this.ads = ads;
    }

    /**
     * Declared after the accessors but parsed like the other fields. It has only a getter, so only
     * Gson's reflection fills it.
     */
    @SerializedName("nextFromVal")
    @Expose
    private Integer nextFromVal;

    /**
     *
     * @return
     * The nextFromVal
     */
    public Integer getNextFromVal() {
        return nextFromVal;
    }

    /**
     * Also getter-only. Gson fills it from lastAdpremiumStatus, and it stays null when that key is
     * absent.
     */
    @SerializedName("lastAdpremiumStatus")
    @Expose
    private Boolean lastAdpremiumStatus;

    /**
     *
     * @return
     * The lastAdpremiumStatus
     */
    public Boolean getLastAdpremiumStatus() {
        return lastAdpremiumStatus;
    }

}
